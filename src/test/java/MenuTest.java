/*
 * Checks the start sequence and the main menu's key handling: cursor movement with wrap-around,
 * the scores, options, about and help overlays, and the level picker. Each test drives a menu that
 * Host.menu resets to Play with all overlays closed.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The start, the main menu and its overlays: jobs 1, 2, 9, 10, 12 and 13. */
public class MenuTest {
    @Test
    public void startShowsTheSplashThenTheMenu() throws Exception {
        GameMidlet midlet = Host.start();
        assertTrue(Host.firstShown instanceof SplashCanvas);
        assertSame(midlet.menuScreen, Host.shown());
    }

    @Test
    public void cursorWrapsAndSelectRunsTheItem() throws Exception {
        MainCanvas menu = Host.menu();
        // From Play at index 0, -1 wraps to index 6, the last of seven items. cursorY is 80 plus
        // 15 per item, so 80 + 6 * 15 = 170.
        menu.keyPressed(-1);
        assertEquals(6, menu.menuIndex);
        assertEquals(170, menu.cursorY);
        menu.keyPressed(-2);
        // From index 6, -2 wraps to 0 and '8' then moves down to 1, giving a cursorY of 80 + 15 =
        // 95.
        menu.keyPressed('8');
        assertEquals(1, menu.menuIndex);
        assertEquals(95, menu.cursorY);
        menu.keyPressed(-5);
        assertTrue(menu.showScores);
        menu.keyPressed(-2);
        // Keys sent while the scores are shown must not move the menu cursor.
        menu.keyPressed(-5);
        assertEquals("the cursor stays under the scores", 1, menu.menuIndex);
        menu.keyPressed(-7);
        assertFalse(menu.showScores);
    }

    @Test
    public void highScoresShowTheFiveBestFromTheStore() throws Exception {
        MainCanvas menu = Host.menu();
        // 900 beats the zero placeholders, and the list is filled highest first, so 900 leads
        // while the fifth row stays a placeholder.
        menu.scoreManager.addScore(900, "ann");
        menu.keyPressed(-2);
        menu.keyPressed(-5);
        Host.paint(menu);
        assertEquals("ann", menu.names[0]);
        assertEquals(900, menu.scores[0]);
        assertEquals("-------", menu.names[4]);
    }

    @Test
    public void optionsToggleTheSoundAndPickALevel() throws Exception {
        MainCanvas menu = Host.menu();
        menu.keyPressed(-2);
        menu.keyPressed(-2);
        menu.keyPressed(-5);
        assertTrue(menu.showOptions);
        assertEquals(5, menu.levelCount);
        // The first option row toggles sound, and soundEnabled and soundState flip together.
        menu.keyPressed(-5);
        assertEquals(0, menu.midlet.soundManager.soundEnabled);
        assertEquals(1, menu.soundState);
        menu.keyPressed(-5);
        assertEquals(1, menu.midlet.soundManager.soundEnabled);
        // On the level row, -4 raises the level and -3 lowers it, so 1 + 1 + 1 - 1 = 2. -5 then
        // closes the options with the cursor still on Options.
        menu.keyPressed(-2);
        menu.keyPressed(-4);
        menu.keyPressed(-4);
        menu.keyPressed(-3);
        menu.keyPressed(-2);
        assertEquals(2, menu.level);
        menu.keyPressed(-5);
        assertFalse(menu.showOptions);
        assertEquals(2, menu.menuIndex);
    }

    @Test
    public void optionsCursorWrapsAndTheLevelRowClampsToTheUnlockedCount() throws Exception {
        MainCanvas menu = Host.menu();
        menu.showOptions = true;
        // Option rows run from 100 to 130, and -1 and -2 wrap between the two ends.
        menu.keyPressed(-1);
        assertEquals(130, menu.optionCursorY);
        menu.keyPressed(-2);
        assertEquals(100, menu.optionCursorY);
        menu.keyPressed(-2);
        menu.level = 1;
        // '4' below level 1 wraps to 15, and '6' above 15 wraps back to 1, even past the unlocked
        // count.
        menu.keyPressed('4');
        assertEquals(15, menu.level);
        Host.render(menu); // a locked level is drawn with its F image
        menu.keyPressed('6');
        assertEquals(1, menu.level);
        menu.keyPressed(-3);
        // -3 from level 1 wraps to a locked level, and leaving the row with -1 clamps it to
        // levelCount.
        menu.keyPressed(-1);
        assertEquals(menu.levelCount, menu.level);
    }

    @Test
    public void aboutOpensAndClosesOnTheRightSoftKey() throws Exception {
        MainCanvas menu = Host.menu();
        menu.menuIndex = 4;
        menu.keyPressed(-6);
        assertTrue(menu.showAbout);
        Host.render(menu);
        menu.keyPressed(-7);
        assertFalse(menu.showAbout);
    }

    @Test
    public void helpScrollsWithUpAndDownAndCloses() throws Exception {
        MainCanvas menu = Host.menu();
        menu.menuIndex = 5;
        menu.keyPressed(-5);
        assertTrue(menu.showHelp);
        int[] top = Host.render(menu);
        menu.keyPressed(-2);
        int[] once = Host.render(menu);
        // Each -2 must scroll the help text by one step, and -1 must scroll back exactly, so the
        // drawn pixels match again.
        assertFalse(Arrays.equals(top, once));
        menu.keyPressed(-2);
        menu.keyPressed(-1);
        assertArrayEquals(once, Host.render(menu));
        menu.keyPressed(-7);
        assertFalse(menu.showHelp);
    }
}
