import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts GameMidlet in MicroEmulator's headless mode, as the phone does, once for each test JVM.
 */
final class Host {
    static GameMidlet midlet;
    static Graphics screen;

    static synchronized GameMidlet start() throws Exception {
        if (midlet == null) {
            System.setProperty("java.awt.headless", "true");
            Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320",
                    "--rms", "memory", "GameMidlet"});
            midlet = (GameMidlet) MIDletBridge.getCurrentMIDlet();
            screen = Image.createImage(240, 320).getGraphics();
        }
        return midlet;
    }

    static Object shown() {
        return Display.getDisplay(midlet).getCurrent();
    }

    /** Waits up to 20 s for the display to show the given screen. */
    static boolean waitFor(Object screen) throws InterruptedException {
        for (int i = 0; i < 200 && shown() != screen; i++) {
            Thread.sleep(100);
        }
        return shown() == screen;
    }
}
