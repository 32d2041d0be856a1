/*
 * Drives the main menu with key presses and checks that a confirm prompt appears and can be
 * closed, that later presses log a message containing the site address, and that the current
 * MIDlet is no longer the host's.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

/** Job 11: More apps asks first, then opens the site and quits. */
public class MoreAppsTest {
    @Test
    public void moreAppsAsksThenOpensTheSiteAndQuits() throws Exception {
        final List<String> messages = new ArrayList<String>();
        // Collects each reported message's text so the address check can search all of them.
        Message.addListener((level, title, text, error) -> messages.add(text));
        MainCanvas menu = Host.menu();
        menu.menuIndex = 3;
        menu.keyPressed(-5);
        assertTrue(menu.showConfirm);
        menu.keyPressed(-7);
        assertFalse(menu.showConfirm);
        menu.keyPressed(-5);
        menu.keyPressed(-5);
        assertTrue(messages.toString(), messages.toString().contains("http://www.gamesite.example/portal/"));
        assertNotSame(Host.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
