/*
 * Plays levels through the one MIDlet that Host starts for the whole JVM. Each test opens a level
 * with Host.play, which stops the game's own timer, then advances it one GameTicker run at a time,
 * presses keys with Host.step, forces paints and asserts on GameCanvas's public fields. Because
 * the MIDlet is shared, tests set fields such as the cursor, map cells, lives and boosters
 * directly to build the case they need. Map cells are indexed [row][col] from 0, while cursorRow
 * and cursorCol count from 1, and Host.beside converts between the two.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;

import org.junit.Test;

/** A level in play: jobs 3 to 7 and 15. */
public class GameTest {
    @Test
    public void playStartsTheChosenLevelWhereTheTankStepsAndCollectsBalls() throws Exception {
        GameCanvas game = Host.play(2);
        assertSame(game, Host.shown());
        assertEquals(2, game.level);
        GameTicker ticker = new GameTicker(game);
        // Code 2 is the stopper named in the assertion below. Host.beside puts the cursor on an
        // empty neighbour of it and returns the key that steps onto it.
        int key = Host.beside(game, 2);
        int row = game.cursorRow;
        int col = game.cursorCol;
        Host.step(ticker, key);
        assertEquals("a stopper blocks", row + col, game.cursorRow + game.cursorCol);
        // Code 1 is a ball: stepping onto it must move the tank exactly one cell, add 50 points
        // and take one from ballsRemaining.
        key = Host.beside(game, 1);
        row = game.cursorRow;
        col = game.cursorCol;
        int score = game.score;
        int left = game.ballsRemaining;
        Host.step(ticker, key);
        assertEquals(1, Math.abs(game.cursorRow - row) + Math.abs(game.cursorCol - col));
        assertEquals(score + 50, game.score);
        assertEquals(left - 1, game.ballsRemaining);
    }

    @Test
    public void tankCellsAndTheGridsEdgeBlockTooButMinesDoNot() throws Exception {
        GameCanvas game = Host.play(1);
        GameTicker ticker = new GameTicker(game);
        // Cursor (5, 4) is map[4][3], so key 54, the '6' key, aims at map[4][4]. Code 4 there must
        // hold the tank in place, while code 3, a mine, must let it through.
        game.cursorRow = 5;
        game.cursorCol = 4;
        game.map[4][4] = 4;
        Host.step(ticker, 54);
        assertEquals(4, game.cursorCol);
        game.map[4][4] = 3;
        Host.step(ticker, 54);
        assertEquals(5, game.cursorCol);
        // Row 9 and column 1 are the grid's last row and first column, so -2 and -3 must leave the
        // cursor where it is.
        game.cursorRow = 9;
        Host.step(ticker, -2);
        assertEquals(9, game.cursorRow);
        game.cursorCol = 1;
        Host.step(ticker, -3);
        assertEquals(1, game.cursorCol);
    }

    @Test
    public void aMineCostsALifeAndShowsTheExplosion() throws Exception {
        GameCanvas game = Host.play(12);
        GameTicker ticker = new GameTicker(game);
        // Code 3 is a mine. Lives start at 3, so one step onto it leaves 2.
        Host.step(ticker, Host.beside(game, 3));
        assertEquals(2, game.lives);
        assertTrue(game.explosionActive);
        // The explosion must finish within ten ticks and reset its frame counter to 0 for the next
        // one.
        Host.tick(ticker, 10);
        assertFalse(game.explosionActive);
        assertEquals(0, game.explosionFrame);
    }

    @Test
    public void cannonShotsHitWithinTenPixelsAndTankRocketsOnTheSpot() throws Exception {
        GameCanvas game = Host.play(1);
        // No tick runs in this test, so every hit here is found while painting. Each shot sits at
        // or near the point 108, 84, which is where shots must land for cursor row 3, column 4.
        game.cursorRow = 3;
        game.cursorCol = 4;
        game.turret0Active = true;
        game.bullets[0] = new Bullet(108 - 11, 84);
        Host.paint(game);
        assertEquals(3, game.lives);
        // Eleven pixels off on x must miss and ten must hit, so the cannon's window reaches ten
        // pixels inclusive. The hit also switches turret 0 off.
        game.bullets[0].posX = 108 - 10;
        Host.paint(game);
        assertEquals(2, game.lives);
        assertFalse(game.turret0Active);
        game.turret2Active = true;
        // Turret 2's bullet at 0, 0 is far from the point, so turret 2 must stay active through
        // every paint below.
        game.bullets[2] = new Bullet(0, 0);
        game.splitTank0Active = true;
        // A split tank's shot one pixel off on y must miss, unlike the cannon's ten-pixel window:
        // its rocket has to land on the exact point.
        game.bullets[1] = new Bullet(108, 84 + 1);
        Host.paint(game);
        assertEquals(2, game.lives);
        game.bullets[1].posY = 84;
        Host.paint(game);
        assertEquals(1, game.lives);
        assertFalse(game.splitTank0Active);
        game.splitTank1Active = true;
        // bullets[4] goes with the second split tank, and its exact hit takes the last life.
        game.bullets[4] = new Bullet(108, 84);
        Host.paint(game);
        assertEquals(0, game.lives);
        assertFalse(game.splitTank1Active);
        assertTrue("the cannon's shot flies on", game.turret2Active);
    }

    @Test
    public void aStopperDrawnOnAMineCellIsRedrawn() throws Exception {
        GameCanvas game = Host.play(1);
        game.resetLevel();
        LevelGenerator generator = game.levelState;
        generator.ballCount = 0;
        generator.mineCount = 1;
        generator.stopperCount = 1;
        // The mine and then the stopper draw cell 20; the life and score boosters go to row 4.
        final int[] draws = {20, 20, 21, 2, 0, 2, 1};
        Random random = generator.random;
        // Replaces the generator's random with a script that returns each draw in turn, reduced
        // modulo the requested bound, so placement is fixed. The stopper's draw of cell 20 clashes
        // with the mine, which forces a redraw that lands on 21.
        generator.random = new Random() {
            int next;

            public int nextInt(int bound) {
                return draws[next++] % bound;
            }
        };
        try {
            generator.generate();
        } finally {
            // Restores the original random so that later levels are generated randomly again.
            generator.random = random;
        }
        // One stopper and one mine in the result show that the clash was redrawn, not dropped or
        // stacked.
        assertEquals(1, game.stopperCount);
        assertEquals(1, game.mineCount);
    }

    @Test
    public void bonusItemsAddALifeAndAThousandPoints() throws Exception {
        GameCanvas game = Host.play(1);
        // Generation is random, so the level is reloaded until a life booster gets placed.
        while (game.boosters[0] == null) {
            game.loadLevel(1);
        }
        GameTicker ticker = new GameTicker(game);
        BonusItem life = game.boosters[0];
        // Dividing the pixel position by the 24-pixel cell size gives the cursor cell. A timer of
        // -1 counts as shown.
        game.cursorCol = life.posX / 24;
        game.cursorRow = life.posY / 24;
        life.timer = -1;
        Host.tick(ticker, 1);
        assertEquals(4, game.lives);
        BonusItem points = game.boosters[1];
        game.cursorCol = points.posX / 24;
        game.cursorRow = points.posY / 24;
        points.timer = -1;
        int score = game.score;
        Host.tick(ticker, 1);
        assertEquals(score + 1000, game.score);
    }

    @Test
    public void bonusItemsCountOnlyWhileShownAndALevelWithoutOneRuns() throws Exception {
        GameCanvas game = Host.play(1);
        GameTicker ticker = new GameTicker(game);
        // A booster at pixel 36, 36 lies in cursor cell 1, 1, since 36 / 24 is 1. Its timer
        // decides whether it counts: 1 is not yet shown, -30 is past, and -29 still counts.
        BonusItem life = new BonusItem(36, 36, 1);
        game.boosters[0] = life;
        game.cursorCol = 1;
        game.cursorRow = 1;
        Host.tick(ticker, 1);
        assertEquals("not yet shown", 3, game.lives);
        life.timer = -30;
        Host.tick(ticker, 1);
        assertEquals("shown no more", 3, game.lives);
        life.timer = -29;
        // At five lives, a life booster pays 1000 points instead of giving a sixth life.
        game.lives = 5;
        int score = game.score;
        Host.tick(ticker, 1);
        assertEquals(5, game.lives);
        assertEquals("a sixth life turns into points", score + 1000, game.score);
        BonusItem points = new BonusItem(36, 36, -25);
        game.boosters[1] = points;
        Host.tick(ticker, 1);
        assertEquals(score + 1000, game.score);
        game.boosters[0] = null;
        game.boosters[1] = null;
        // With no boosters at all, nine ticks must still take one unit off bonusTime, so the
        // countdown runs on its own.
        int time = game.bonusTime;
        Host.tick(ticker, 9);
        assertEquals(time - 1, game.bonusTime);
    }

    @Test
    public void aClearedLevelPaysForTimeLeftUnlocksTheNextAndOkLoadsIt() throws Exception {
        MainCanvas menu = Host.start().menuScreen;
        int unlocked = menu.levelCount;
        GameCanvas game = Host.play(unlocked);
        // Each ball is collected by putting the cursor on its cell and painting, because the
        // pickup is checked during paint.
        for (Ball ball : game.balls) {
            if (ball != null) {
                game.cursorCol = ball.x / 24;
                game.cursorRow = ball.y / 24;
                Host.paint(game);
            }
        }
        int score = game.score;
        int time = game.bonusTime;
        // One tick after the last ball ends the level. Each remaining unit of bonusTime pays 50
        // points, so 20 units left add 1000.
        Host.tick(new GameTicker(game), 1);
        assertTrue(game.levelComplete);
        assertEquals(score + 50 * time, game.score);
        assertEquals(unlocked + 1, game.level);
        // Reading the level store back shows that the new unlocked level was saved, not just set
        // in memory.
        menu.levelStore.loadLevel();
        assertEquals(unlocked + 1, menu.levelCount);
        // -5 on the finished level starts the next one. Stopping the timer right away keeps the
        // test in charge of the ticks.
        game.keyPressed(-5);
        game.stopTimer();
        assertTrue(game.levelRunning);
        assertFalse(game.levelComplete);
        assertTrue(game.ballsRemaining > 0);
    }

    @Test
    public void theUnlockedLevelIsReadBackAtTheNextLaunch() throws Exception {
        MainCanvas menu = Host.start().menuScreen;
        int unlocked = menu.levelCount + 1;
        menu.levelStore.saveLevel(unlocked);
        // A second ScoreStore over the same menu reads what the first one saved. A single record
        // after saving shows that the count is overwritten in place rather than appended.
        ScoreStore again = new ScoreStore(menu);
        again.loadLevel();
        assertEquals(unlocked, menu.levelCount);
        assertEquals(1, again.store.getNumRecords());
    }

    @Test
    public void leftSoftKeyPausesAndResumesHidingPausesAndRightSoftKeyLeaves() throws Exception {
        GameCanvas game = Host.play(1);
        game.startTimer();
        // The left soft key toggles pause, dropping the timer when pausing and creating a new one
        // when resuming.
        game.keyPressed(-6);
        assertEquals(1, game.paused);
        assertNull(game.timer);
        game.keyPressed(-6);
        assertEquals(0, game.paused);
        assertNotNull(game.timer);
        MainCanvas menu = Host.midlet.menuScreen;
        // Showing the menu hides the game, which must pause itself. The sleep gives the hide
        // notification time to arrive.
        Display.getDisplay(Host.midlet).setCurrent(menu);
        Host.waitFor(menu);
        Thread.sleep(200);
        assertEquals(1, game.paused);
        assertNull(game.timer);
        Display.getDisplay(Host.midlet).setCurrent(game);
        Host.waitFor(game);
        // The right soft key leaves to the menu, stopping the timer and clearing the score.
        game.keyPressed(-7);
        assertTrue(Host.waitFor(menu));
        assertNull(game.timer);
        assertEquals(0, game.score);
    }

    @Test
    public void soundLoadsAtStartAndMusicPlaysWithTheGameOnlyWhileSoundIsOn() throws Exception {
        SoundManager sound = Host.start().soundManager;
        for (Player player : new Player[] {sound.crashPlayer, sound.endPlayer, sound.levelCompletePlayer,
                sound.backgroundPlayer}) {
            // All four players are loaded and prefetched at startup, before any game runs.
            assertEquals(Player.PREFETCHED, player.getState());
        }
        GameCanvas game = Host.play(1);
        game.startTimer();
        assertEquals(Player.STARTED, sound.backgroundPlayer.getState());
        game.stopTimer();
        assertNotEquals(Player.STARTED, sound.backgroundPlayer.getState());
        // With soundEnabled at 0, starting the timer must not start the music. The finally block
        // restores sound for later tests.
        sound.soundEnabled = 0;
        try {
            game.startTimer();
            assertNotEquals(Player.STARTED, sound.backgroundPlayer.getState());
        } finally {
            game.stopTimer();
            sound.soundEnabled = 1;
        }
    }
}
