/*
 * Ends games on level 1 and drives the name entry that follows. Results are checked in the menu's
 * score lists or by opening the "High1243score" record store directly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** Game over and the high-score entry: job 8. */
public class HighScoreTest {
    /** Plays level 1 without moving until the lives or the time run out. */
    static GameCanvas gameOver() throws Exception {
        GameCanvas game = Host.play(1);
        GameTicker ticker = new GameTicker(game);
        // The 400-tick cap ends the loop if game over never comes, so the assertion fails instead
        // of the test hanging.
        for (int i = 0; i < 400 && !game.gameOverShown; i++) {
            Host.tick(ticker, 1);
        }
        assertTrue(game.gameOverShown);
        assertEquals(null, game.timer);
        return game;
    }

    static void keys(GameCanvas game, int... keys) {
        for (int key : keys) {
            game.keyPressed(key);
        }
        Host.paint(game);
    }

    static int stored() throws Exception {
        // The false argument opens the store without creating it, and the count includes the
        // placeholder rows.
        return RecordStore.openRecordStore("High1243score", false).getNumRecords();
    }

    @Test
    public void aBeatingScoreAsksForANameThatIsSaved() throws Exception {
        GameCanvas game = gameOver();
        assertEquals(1, game.nameEntryMode);
        int score = game.score;
        // On the multi-tap keypad, two presses of '2' give b and three presses of '6' give o. -5
        // then confirms the name.
        keys(game, 50, 50, 54, 54, 54, -5);
        assertTrue(Host.waitFor(Host.midlet.menuScreen));
        MainCanvas menu = Host.midlet.menuScreen;
        menu.scoreManager.printScores();
        assertEquals("bo", menu.names[0]);
        assertEquals(score, menu.scores[0]);
    }

    @Test
    public void anEmptyNameSavesNothing() throws Exception {
        GameCanvas game = gameOver();
        int before = stored();
        // -6 with no letters typed leaves for the menu without adding a record.
        keys(game, -6);
        assertTrue(Host.waitFor(Host.midlet.menuScreen));
        assertEquals(before, stored());
    }

    @Test
    public void aScoreThatOnlyTiesAsksNoName() throws Exception {
        GameCanvas game = Host.play(1);
        Host.paint(game);
        // A score of 0 only ties the stored placeholders, and a tie does not qualify. One bonus
        // unit and nine ticks are enough to end the game.
        game.score = 0;
        game.bonusTime = 1;
        Host.tick(new GameTicker(game), 9);
        assertTrue(game.gameOverShown);
        assertEquals(0, game.nameEntryMode);
    }

    @Test
    public void multiTapCyclesDeletesAndCapsTheName() throws Exception {
        GameCanvas game = gameOver();
        keys(game, 50, 50, 50, 50, 50, 54);
        // Waiting over a second closes the pending letter, so the next '6' starts a new one, which
        // -8 then deletes.
        Thread.sleep(1100);
        keys(game, 54, -8, -5);
        assertEquals("am", game.nameInput.text);
        game.nameInput.keyPressed(54);
        game.nameInput.keyPressed(-5);
        assertEquals("a clear ends the multi-tap", "amm", game.nameInput.text);
        new TextInputField().keyPressed(-8);
        // Alternating '2' and '3' starts a new letter with each press, so sixteen presses would
        // give sixteen letters, but the field stops at 15.
        for (int i = 0; i < 16; i++) {
            game.nameInput.keyPressed(50 + i % 2);
        }
        game.nameInput.keyPressed(-5);
        assertEquals(15, game.nameInput.text.length());
    }

    @Test
    public void leavingTheNameEntryGivesTheNextGameItsKeys() throws Exception {
        GameCanvas game = gameOver();
        game.keyPressed(-7);
        assertTrue(Host.waitFor(Host.midlet.menuScreen));
        game = Host.play(1);
        int col = game.cursorCol;
        // -4 must move the new game's cursor, showing that no name-entry key handling is left
        // behind.
        Host.step(new GameTicker(game), -4);
        assertNotEquals(col, game.cursorCol);
        assertFalse(game.gameOverShown);
    }
}
