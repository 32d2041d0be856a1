import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts GameMidlet in MicroEmulator's headless mode, as the phone does, once for each test JVM,
 * and drives its canvases as a player and the host would.
 */
final class Host {
    static GameMidlet midlet;
    /** What the display showed right after the start, before the splash handed over. */
    static Object firstShown;

    static synchronized GameMidlet start() throws Exception {
        if (midlet == null) {
            System.setProperty("java.awt.headless", "true");
            Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320",
                    "--rms", "memory", "GameMidlet"});
            midlet = (GameMidlet) MIDletBridge.getCurrentMIDlet();
            firstShown = shown();
            assertTrue("the splash hands over to the menu", waitFor(midlet.menuScreen));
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

    /** The menu with its overlays closed and its cursor on Play. */
    static MainCanvas menu() throws Exception {
        MainCanvas menu = start().menuScreen;
        menu.keyPressed(-7);
        menu.showOptions = false;
        menu.optionCursorY = 100;
        menu.menuIndex = 0;
        menu.cursorY = 80;
        return menu;
    }

    /**
     * Leaves any game with -7, picks the level as Options does and selects Play. The game's own
     * timer is then stopped, so that the test runs the ticks.
     */
    static GameCanvas play(int level) throws Exception {
        GameCanvas game = start().gameCanvas;
        game.keyPressed(-7);
        waitFor(menu());
        midlet.menuScreen.level = level;
        midlet.menuScreen.keyPressed(-5);
        waitFor(game);
        game.stopTimer();
        Thread.sleep(200);
        return game;
    }

    /** Has the host paint the canvas now. */
    static void paint(Canvas canvas) {
        canvas.repaint();
        canvas.serviceRepaints();
    }

    static void tick(GameTicker ticker, int times) {
        for (int i = 0; i < times; i++) {
            ticker.run();
            midlet.gameCanvas.serviceRepaints();
        }
    }

    /** Holds the key down for one tick. */
    static void step(GameTicker ticker, int key) {
        midlet.gameCanvas.keyPressed(key);
        tick(ticker, 1);
        midlet.gameCanvas.keyReleased(key);
    }

    /**
     * Puts the player on an empty cell beside a map cell that holds the code (not the start cell)
     * and returns the key that steps onto it, or 0 if the level has none.
     */
    static int beside(GameCanvas game, int code) {
        int[][] sides = {{0, -1, -4}, {0, 1, -3}, {-1, 0, -2}, {1, 0, -1}};
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 8; j++) {
                if (game.map[i][j] != code || i + j == 0) {
                    continue;
                }
                for (int[] side : sides) {
                    int row = i + side[0];
                    int col = j + side[1];
                    if (row >= 0 && row < 9 && col >= 0 && col < 8 && game.map[row][col] == 0) {
                        game.cursorRow = row + 1;
                        game.cursorCol = col + 1;
                        return side[2];
                    }
                }
            }
        }
        return 0;
    }

    /** Draws the menu as it looks now, once the host has painted what the last key asked for. */
    static int[] render(MainCanvas menu) {
        menu.serviceRepaints();
        Image image = Image.createImage(240, 320);
        menu.paint(image.getGraphics());
        int[] pixels = new int[240 * 320];
        image.getRGB(pixels, 0, 240, 0, 0, 240, 320);
        return pixels;
    }
}
