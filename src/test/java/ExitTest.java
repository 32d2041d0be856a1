/*
 * Pressing -1 on Play wraps the menu cursor to the last item, and selecting that item with -5 must
 * end the MIDlet.
 */
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Job 14: Exit ends the MIDlet. */
public class ExitTest {
    @Test
    public void exitEndsTheMidlet() throws Exception {
        MainCanvas menu = Host.menu();
        menu.keyPressed(-1);
        menu.keyPressed(-5);
        assertNotSame(Host.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
