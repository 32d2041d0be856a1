/*
 * Runs one level of a grid game: it holds the 9 by 8 cell map, the object arrays and the player's
 * cell, builds a level from the map, and draws, scores and checks collisions. A java.util.Timer
 * runs a GameTicker for this canvas every 130 ms. Key presses set the facing and d-pad flags that
 * movePlayer reads. paint draws the board, fires turret bullets when the player lines up with a
 * turret, then tests balls, mines and bullets at the player's pixel centre, so collisions are
 * checked on every repaint. updateEvents handles level completion, split-tank fire and booster
 * pickup, and the level-complete and game-over overlays (with high-score name entry) are drawn
 * over the board.
 */
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Runs in full-screen mode, set in the constructor. The HUD and overlays use the fixed 240 by 320
 * size below, while two turrets are placed from the real getWidth and getHeight.
 */
public final class GameCanvas extends Canvas {

    public GameMidlet midlet;
    public Timer timer;
    /**
     * resetLevel allocates every object array again at a fixed size, so objects from the previous
     * level are dropped. Those sizes cap how many of each kind a map can spawn.
     */
    public Ball[] balls;
    public Stopper[] stoppers;
    public DirectionalSprite[] turrets;
    public Mine[] mines;
    /**
     * Slots 0, 2 and 3 hold the bullets of turrets 0, 2 and 3. Slots 1 and 4 hold the bullets of
     * split tanks 0 and 1.
     */
    public Bullet[] bullets;
    public DirectionArrow[] splitTanks;
    public BonusItem[] boosters;
    public Random random;
    public Font font;

    /**
     * Used only to place HUD text, the pause image and overlay text.
     */
    int screenWidth = 240;
    int screenHeight = 320;

    /**
     * Each set has three frames, indexed by animFrame (or explosionFrame for explosions) in the
     * range 0 to 2.
     */
    Image[] bulletImages = new Image[3];
    Image[] rightImages = new Image[3];
    Image[] leftImages = new Image[3];
    Image[] upImages = new Image[3];
    Image[] downImages = new Image[3];
    Image[] explosionImages = new Image[3];

    Image pauseImage;
    Image backgroundImage;
    Image showImage;
    BitmapTextRenderer textPainter;

    // cell codes: 1 ball, 2 stopper, 3 mine, 4 split tank, 5 life booster, 6 score booster
    public int[][] map = new int[9][8];

    public LevelGenerator levelState;

    /**
     * Built in the constructor from nameBoxBounds after resetLevel has filled them.
     */
    public TextInputField nameInput;
    /**
     * 1 while a high score name is being typed. keyPressed then sends every key except -7 to
     * nameInput.
     */
    public int nameEntryMode;

    public int level;
    public int lives;
    public boolean gameOverShown;

    public int score;

    /**
     * Each turret flag means that turret's bullet is in flight. fireTurretBullets creates a bullet
     * only while the flag is false, so each turret has at most one bullet at a time.
     */
    public boolean turret0Active;
    public boolean turret2Active;
    public boolean turret3Active;
    public boolean levelRunning;
    public boolean explosionActive;

    public boolean splitTank0Active;
    public boolean splitTank1Active;
    public int explosionFrame;
    /**
     * 1 means paused, 0 means running. It also decides whether paint shows the pause image.
     */
    public int paused;
    /**
     * Starts at 30 for each level. Whatever is left at completion adds 50 per unit, so 12 left
     * gives 600 points.
     */
    public int bonusTime;

    /**
     * Cells are 24 pixels square. A 1-based cursor cell maps to its pixel centre as col * 24 + 12,
     * so cursorCol 1 gives 36. That equals spawnLevelObjects' j * 24 + 36 for map column 0.
     */
    public int cellHeight;
    public int cellWidth;
    public int cursorCol;
    public int cursorRow;
    /**
     * Index into the three-frame player image sets, so it must stay within 0 to 2.
     */
    public int animFrame;

    /**
     * Vertical is 1 for up and 2 for down; horizontal is 1 for left and 2 for right. 0 means no
     * key is held on that axis.
     */
    public int dpadVertical;
    public int dpadHorizontal;
    public int mineCount;
    public int stopperCount;
    public int ballCount;
    public int splitTankCount;
    /**
     * Sets how many turrets are drawn and can fire: 1 uses turret 0, 2 adds turret 3, and 3 adds
     * turret 2 as well.
     */
    public int turretMode;

    /**
     * Goes up by one for each ball spawned and down by one for each ball collected. completeLevel
     * ends the level when it reaches 0 or less.
     */
    public int ballsRemaining;
    /**
     * 1 up, 2 left, 3 down, 4 right, matching the key mapping and the image set paint picks.
     */
    public int facing;
    public boolean levelComplete;
    /**
     * Chosen per level in loadLevel. setSplitTankSides reads it to assign each split tank's mode.
     */
    public int splitTankMode;

    /**
     * Holds x, y, width and height for the name field. The values are written in resetLevel.
     */
    public int[] nameBoxBounds = new int[4];

    /**
     * Sound loading uses the midlet parameter directly, because this.midlet is only assigned a few
     * steps later.
     */
    public GameCanvas(GameMidlet midlet) {
        textPainter = new BitmapTextRenderer();
        midlet.soundManager.loadLevelCompleteMusic();
        midlet.soundManager.loadBackgroundMusic();
        midlet.soundManager.loadCrashMusic();

    	System.out.println("GameCanvas 1");
        levelState = new LevelGenerator(midlet);

    	System.out.println(" GameCanvas 2");
        random = new Random();

    	System.out.println(" GameCanvas 3");
        this.midlet = midlet;
        setFullScreenMode(true);

        // Every image loads inside one try. If one load fails, the images after it in the list
        // stay null and the error is only printed.
        try {
            backgroundImage = Image.createImage("/background.png");
            bulletImages[0] = Image.createImage("/bullet1.png");
            bulletImages[1] = Image.createImage("/bullet2.png");
            bulletImages[2] = Image.createImage("/bullet3.png");
            rightImages[0] = Image.createImage("/R1.png");
            rightImages[1] = Image.createImage("/R2.png");
            rightImages[2] = Image.createImage("/R3.png");
            leftImages[0] = Image.createImage("/L1.png");
            leftImages[1] = Image.createImage("/L2.png");
            leftImages[2] = Image.createImage("/L3.png");
            upImages[0] = Image.createImage("/U1.png");
            upImages[1] = Image.createImage("/U2.png");
            upImages[2] = Image.createImage("/U3.png");
            downImages[0] = Image.createImage("/D1.png");
            downImages[1] = Image.createImage("/D2.png");
            downImages[2] = Image.createImage("/D3.png");
            Image.createImage("/backopt.png");
            pauseImage = Image.createImage("/pause.png");
            Image.createImage("/resume.png");
            explosionImages[0] = Image.createImage("/exp1.png");
            explosionImages[1] = Image.createImage("/exp2.png");
            explosionImages[2] = Image.createImage("/exp3.png");
            showImage = Image.createImage("/show.png");
        } catch (Exception e) {
            System.out.println("Error In Loading image" + e);
        }

        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // Must run before nameInput is built. It allocates the arrays that paint reads and fills
        // nameBoxBounds, which the next line passes to the field.
        resetLevel();
        nameInput = new TextInputField("", nameBoxBounds[0], nameBoxBounds[1], nameBoxBounds[2], nameBoxBounds[3]);
        paused = 0;
        score = 0;
        nameEntryMode = 0;
    }

    /**
     * Clears the per-level state. loadLevel calls it for every level, so lives return to 3 each
     * time. score, level, paused and nameEntryMode are left alone, so the score carries across
     * levels.
     */
    final void resetLevel() {
        splitTanks = new DirectionArrow[2];
        balls = new Ball[40];
        stoppers = new Stopper[20];
        turrets = new DirectionalSprite[4];
        bullets = new Bullet[5];
        mines = new Mine[20];
        boosters = new BonusItem[2];
        lives = 3;
        explosionFrame = 0;
        explosionActive = false;
        bonusTime = 30;
        levelRunning = true;
        gameOverShown = false;
        levelComplete = false;
        turret0Active = false;
        turret2Active = false;
        turret3Active = false;
        splitTank0Active = false;
        splitTank1Active = false;
        facing = 1;
        mineCount = 0;
        ballCount = 0;
        stopperCount = 0;
        splitTankCount = 0;
        ballsRemaining = 0;
        cellHeight = 24;
        cellWidth = 24;
        cursorCol = 1;
        cursorRow = 1;
        animFrame = 0;
        dpadVertical = 0;
        dpadHorizontal = 0;
        turretMode = 1;
        splitTankMode = 0;

        nameBoxBounds[0] = 80;
        nameBoxBounds[1] = 138;
        nameBoxBounds[2] = 80;
        nameBoxBounds[3] = 25;
    }

    /**
     * 50, 52, 54 and 56 are Canvas.KEY_NUM2, KEY_NUM4, KEY_NUM6 and KEY_NUM8, which act as the
     * arrow keys -1 to -4.
     */
    protected final void keyPressed(int keyCode) {
        // During name entry every key except -7 goes to the text field, so -7 can still leave to
        // the menu.
        if (nameEntryMode == 1 && keyCode != -7) {
            nameInput.keyPressed(keyCode);
            repaint();
        } else {
            switch (keyCode) {
                // Stops the ticker, resets level to 1 and score to 0, and returns to the menu, so
                // the next game starts from the first level.
                case -7:
                    stopTimer();
                    nameEntryMode = 0;
                    level = 1;
                    score = 0;
                    midlet.showMenu();
                    break;
                // While a level runs, -6 toggles pause by stopping or restarting the timer.
                // Between levels it loads and starts the current level, the same as -5.
                case -6:
                    if (levelRunning) {
                        if (paused == 1) {
                            paused = 0;
                            startTimer();
                        } else {
                            paused = 1;
                            stopTimer();
                        }
                    } else if (!levelRunning) {
                        loadLevel(level);
                        levelRunning = true;
                        levelComplete = false;
                        startTimer();
                        paused = 0;
                    }
                    break;
                // Acts only between levels, after completeLevel has cleared levelRunning and
                // advanced level. It then starts that next level.
                case -5:
                    if (!levelRunning) {
                        loadLevel(level);
                        levelRunning = true;
                        levelComplete = false;
                        startTimer();
                        paused = 0;
                    }
                    break;
                // Each direction key sets facing and one d-pad axis and clears the other axis.
                // This leaves only one direction for movePlayer to act on.
                case -4:
                case 54:
                    facing = 4;
                    dpadHorizontal = 2;
                    dpadVertical = 0;
                    break;
                case -3:
                case 52:
                    facing = 2;
                    dpadHorizontal = 1;
                    dpadVertical = 0;
                    break;
                case -2:
                case 56:
                    facing = 3;
                    dpadVertical = 2;
                    dpadHorizontal = 0;
                    break;
                case -1:
                case 50:
                    facing = 1;
                    dpadVertical = 1;
                    dpadHorizontal = 0;
                    break;
            }
        }
        repaint();
    }

    /**
     * A release clears only its own axis and leaves facing unchanged, so the sprite keeps pointing
     * the way it last moved.
     */
    protected final void keyReleased(int keyCode) {
        switch (keyCode) {
            case -4:
            case 54:
                dpadHorizontal = 0;
                break;
            case -3:
            case 52:
                dpadHorizontal = 0;
                break;
            case -2:
            case 56:
                dpadVertical = 0;
                break;
            case -1:
            case 50:
                dpadVertical = 0;
                break;
        }
    }

    /**
     * MIDP calls this when the canvas leaves the screen. Pausing here stops the timer so the game
     * does not run while hidden.
     */
    public final void hideNotify() {
        paused = 1;
        stopTimer();
    }

    protected final void paint(Graphics graphics) {
        graphics.setFont(font);
        // Anchor 20 is Graphics.TOP | LEFT. Anchor 3, used for the player, is HCENTER | VCENTER,
        // so the sprite centres on its cell.
        graphics.drawImage(backgroundImage, 0, 0, 20);
        // Each loop starts at the count, which is the next free slot and so null. The null checks
        // also skip balls and mines already removed.
        for (int i = ballCount; i >= 0; i--) {
            if (balls[i] != null) {
                balls[i].draw(graphics);
            }
        }
        for (int j = stopperCount; j >= 0; j--) {
            if (stoppers[j] != null) {
                stoppers[j].draw(graphics);
            }
        }
        for (int k = mineCount; k >= 0; k--) {
            if (mines[k] != null) {
                mines[k].draw(graphics);
            }
        }
        if (splitTanks[0] != null) {
            splitTanks[0].draw(graphics);
        }
        if (splitTanks[1] != null) {
            splitTanks[1].draw(graphics);
        }
        // A bullet is drawn only while its flag is set, because its slot may be null or hold a
        // bullet that was already spent.
        if (turret0Active) {
            bullets[0].draw(graphics);
        }
        if (turret3Active) {
            bullets[3].draw(graphics);
        }
        if (turret2Active) {
            bullets[2].draw(graphics);
        }
        if (splitTank0Active) {
            bullets[1].draw(graphics);
        }
        if (splitTank1Active) {
            bullets[4].draw(graphics);
        }
        // Only turrets 0, 2 and 3 are ever drawn, in the combination turretMode selects.
        if (turretMode == 1) {
            turrets[0].draw(graphics);
        }
        if (turretMode == 2) {
            turrets[0].draw(graphics);
            turrets[3].draw(graphics);
        }
        if (turretMode == 3) {
            turrets[0].draw(graphics);
            turrets[3].draw(graphics);
            turrets[2].draw(graphics);
        }
        if (boosters[0] != null) {
            boosters[0].drawLife(graphics);
        }
        if (boosters[1] != null) {
            boosters[1].drawScore(graphics);
        }
        // While no explosion is showing, the player is drawn for its facing and bullets fire if
        // the player lines up with a turret.
        if (!explosionActive) {
            if (facing == 1) {
                graphics.drawImage(upImages[animFrame], cursorCol * cellWidth + 12, cursorRow * cellHeight + 12, 3);
            } else if (facing == 2) {
                graphics.drawImage(leftImages[animFrame], cursorCol * cellWidth + 12, cursorRow * cellHeight + 12, 3);
            } else if (facing == 3) {
                graphics.drawImage(downImages[animFrame], cursorCol * cellWidth + 12, cursorRow * cellHeight + 12, 3);
            } else if (facing == 4) {
                graphics.drawImage(rightImages[animFrame], cursorCol * cellWidth + 12, cursorRow * cellHeight + 12, 3);
            }
            fireTurretBullets(cursorCol * cellWidth + 12, cursorRow * cellHeight + 12);
        } else if (explosionActive && explosionFrame <= 2) {
            SoundManager.stop(midlet.soundManager.backgroundPlayer);
            midlet.soundManager.play(1, midlet.soundManager.crashPlayer);
            graphics.drawImage(explosionImages[explosionFrame], cursorCol * cellWidth + 12, cursorRow * cellHeight + 12, 20);
        }
        // Ball, mine and bullet checks all need the exact pixel centre. Objects spawn on the same
        // 24-pixel grid offset by 12, so equality works.
        collectBallAt(cursorCol * cellWidth + 12, cursorRow * cellHeight + 12);
        hitMineAt(cursorCol * cellWidth + 12, cursorRow * cellHeight + 12);
        // Turret bullets count as a hit within 10 pixels along their path and only on an exact
        // match across it. Split-tank bullets must match the player's centre exactly on both axes.
        checkTurretHits(cursorCol * cellWidth + 12, cursorRow * cellHeight + 12);

        graphics.setColor(255, 175, 7);

        // The bonus time and score sit at the bottom right, and the lives count sits at x 65 near
        // the bottom.
        textPainter.drawText(graphics, "" + bonusTime, screenWidth - 22, screenHeight - 21, 4, 1);
        textPainter.drawText(graphics, "" + score, screenWidth - 22, screenHeight - 38, 4, 1);
        if (paused == 1) {
            graphics.drawImage(pauseImage, screenWidth / 2, screenHeight / 2 - 10, 3);
        }
        textPainter.drawText(graphics, "" + lives, 65, screenHeight - 23, 4, 1);
        // The overlay redraws the background over the whole board, so only the summary and the
        // prompt to press OK stay visible.
        if (levelComplete) {
            graphics.drawImage(backgroundImage, 0, 0, 20);
            graphics.drawImage(showImage, 5, 41, 20);
            graphics.setColor(255, 255, 255);
            textPainter.drawText(graphics, "Your Score :" + score, screenWidth / 2, 100, 5, 1);
            textPainter.drawText(graphics, "Welcome to next level ", screenWidth / 2, 115, 5, 1);
            textPainter.drawText(graphics, "Press OK", screenWidth / 2, 130, 5, 1);
        }
        // When gameOverShown is set, drawHighScoreEntry may paint the name entry screen over this
        // game-over text.
        if (gameOverShown) {
            graphics.drawImage(backgroundImage, 0, 0, 20);
            graphics.drawImage(showImage, 5, 41, 20);
            textPainter.drawText(graphics, "Your Score :" + score, screenWidth / 2, 130, 5, 1);
            textPainter.drawText(graphics, "Game Over", screenWidth / 2, 145, 5, 1);
            drawHighScoreEntry(graphics);
        }
        // Frame 2 is drawn first, since 342 accepts frames up to 2. Then the explosion ends here,
        // the crash sound stops and the music resumes, so the next paint shows the player again.
        if (explosionFrame >= 2) {
            SoundManager.stop(midlet.soundManager.crashPlayer);
            midlet.soundManager.play(-1, midlet.soundManager.backgroundPlayer);
            explosionActive = false;
            explosionFrame = 0;
        }
    }

    /**
     * When no balls remain, the level ends. level goes up by one, and the unlock is saved if the
     * new level is past menuScreen.levelCount. Leftover bonusTime is added as score, and
     * levelRunning is cleared so -5 or -6 loads the next level.
     */
    private void completeLevel() {
        if (ballsRemaining <= 0) {
            stopTimer();
            SoundManager.stop(midlet.soundManager.endPlayer);
            midlet.soundManager.play(1, midlet.soundManager.levelCompletePlayer);
            level++;
            if (level > midlet.menuScreen.levelCount) {
                midlet.menuScreen.levelStore.saveLevel(level);
                System.out.println("New Level Lock value  :" + midlet.menuScreen.levelCount);
            }
            if (bonusTime > 0) {
                score += bonusTime * 50;
            }
            levelComplete = true;
            levelRunning = false;
        }
    }

    /**
     * Collecting a ball nulls its slot, so each one counts once toward ballsRemaining and the
     * +50.
     */
    private void collectBallAt(int x, int y) {
        // The loop reaches index ballCount, which is always an empty slot; the null check covers
        // it.
        for (int i = 0; i <= ballCount; i++) {
            if ((balls[i] != null) && (x == balls[i].x) && (y == balls[i].y)) {
                balls[i] = null;
                ballsRemaining--;
                score += 50;
            }
        }
    }

    /**
     * Each mine found at the player's centre is removed, costs one life and starts the explosion.
     * A removed mine cannot hit twice.
     */
    private void hitMineAt(int x, int y) {
        for (int i = 0; i <= mineCount; i++) {
            if ((mines[i] != null) && (x == mines[i].x) && (y == mines[i].y)) {
                mines[i] = null;
                lives--;
                explosionActive = true;
            }
        }
    }

    private void checkTurretHits(int x, int y) {
        // Turret 0 fires along the row at y 156 (cell row 6), so its bullet is tested by x within
        // 10 pixels and by exact y. A hit sends the bullet back to its turret and clears the flag
        // so it can fire again.
        if (turret0Active && bullets[0].posX >= x - 10 && bullets[0].posX <= x + 10 && y == bullets[0].posY) {
            bullets[0].posX = turrets[0].x;
            lives--;
            explosionActive = true;
            turret0Active = false;
        }
        // Turret 3 sits at the top of column x 132 (cell column 5), so its test is the transpose:
        // y within 10 pixels and exact x.
        if (turret3Active && bullets[3].posY >= y - 10 && bullets[3].posY <= y + 10 && x == bullets[3].posX) {
            bullets[3].posY = turrets[3].y;
            lives--;
            explosionActive = true;
            turret3Active = false;
        }
        if (turret2Active && (bullets[2].posX <= x + 10) && (bullets[2].posX >= x - 10) && bullets[2].posY == y) {
            bullets[2].posY = turrets[2].y;
            lives--;
            explosionActive = true;
            turret2Active = false;
        }
        // Split-tank hits need the bullet exactly on the player's centre, then cost one life and
        // free the tank to fire again.
        if ((splitTank0Active) && (y == bullets[1].posY) && (x == bullets[1].posX)) {
            bullets[1].posY = turrets[1].y;
            lives--;
            explosionActive = true;
            splitTank0Active = false;
        }
        if ((splitTank1Active) && (y == bullets[4].posY) && (x == bullets[4].posX)) {
            bullets[4].posY = 0;
            lives--;
            explosionActive = true;
            splitTank1Active = false;
        }
    }

    /**
     * Bullets fire when the player shares the turret's line. Turrets 0 and 2 fire when the player
     * is on cursorRow 6 (6 * 24 + 12 = 156), and turret 3 when the player is on cursorCol 5 (5 *
     * 24 + 12 = 132).
     */
    private void fireTurretBullets(int x, int y) {
        if ((turretMode == 1) && (!turret0Active) && (turrets[0].y == y)) {
            turret0Active = true;
            bullets[0] = new Bullet(turrets[0].x, turrets[0].y);
        }
        if (turretMode == 2) {
            if ((!turret0Active) && (turrets[0].y == y)) {
                turret0Active = true;
                bullets[0] = new Bullet(turrets[0].x, turrets[0].y);
            }
            if ((!turret3Active) && (turrets[3].x == x)) {
                turret3Active = true;
                bullets[3] = new Bullet(turrets[3].x, turrets[3].y);
            }
        }
        if (turretMode == 3) {
            if ((!turret0Active) && (turrets[0].y == y)) {
                turret0Active = true;
                bullets[0] = new Bullet(turrets[0].x, turrets[0].y);
            }
            if ((!turret3Active) && (turrets[3].x == x)) {
                turret3Active = true;
                bullets[3] = new Bullet(turrets[3].x, turrets[3].y);
            }
            if ((!turret2Active) && (turrets[2].y == y)) {
                turret2Active = true;
                bullets[2] = new Bullet(turrets[2].x, turrets[2].y);
            }
        }
    }

    /**
     * Each existing split tank starts a bullet from its own position whenever its flag is clear.
     * After a hit clears the flag, the next call fires again.
     */
    private void activateSplitTanks() {
        if ((!splitTank0Active) && (splitTanks[0] != null)) {
            splitTank0Active = true;
            bullets[1] = new Bullet(splitTanks[0].x, splitTanks[0].y);
        }
        if ((!splitTank1Active) && (splitTanks[1] != null)) {
            splitTank1Active = true;
            bullets[4] = new Bullet(splitTanks[1].x, splitTanks[1].y);
        }
    }

    /**
     * map[i][j] becomes an object whose centre is j * 24 + 36 and i * 24 + 36, which is cursor
     * cell (row i + 1, column j + 1). This matches how movePlayer indexes the map. Each count is
     * both the next free slot and the number spawned.
     */
    final void spawnLevelObjects() {
        int timer;

        for (int i = 0; i <= 8; i++) {
            for (int j = 0; j <= 7; j++) {
                if (map[i][j] == 1) {
                    balls[ballCount] = new Ball(j * cellWidth + 36, i * cellHeight + 36);
                    ballCount++;
                    ballsRemaining++;

                } else if (map[i][j] == 2) {
                    stoppers[stopperCount] = new Stopper(j * cellWidth + 36, i * cellHeight + 36);
                    stopperCount++;
                } else if (map[i][j] == 3) {
                    mines[mineCount] = new Mine(j * cellWidth + 36, i * cellHeight + 36);
                    mineCount++;
                } else if (map[i][j] == 4) {
                    // At most two split tanks are created. Extra code-4 cells spawn nothing but
                    // still block movement in movePlayer.
                    if (splitTankCount < 2) {
                        System.out.println("REn nO Gen real =" + random.nextInt(72) % 4);
                        System.out.println("totalSplTank  no :" + splitTankCount);
                        // The direction is a fresh random value from 0 to 3. The value printed
                        // above comes from a separate draw.
                        splitTanks[splitTankCount] = new DirectionArrow(j * cellWidth + 36, i * cellHeight + 36, random.nextInt(72) % 4);
                        splitTankCount++;
                    }
                } else if (map[i][j] == 5) {
                    // Redraws until the value is at least 90, so the booster timer falls between
                    // 90 and 149. For example, draws of 40 then 120 give 120. Only one booster of
                    // each kind is kept, and later cells overwrite earlier ones.
                    for (timer = random.nextInt(150); timer < 90; timer = random.nextInt(150)) {
                    }
                    boosters[0] = new BonusItem(j * cellWidth + 36, i * cellHeight + 36, timer);
                } else if (map[i][j] == 6) {
                    timer = random.nextInt(150);
                    System.out.println("LIFE BOOSTER OBJ12121212 " + timer);
                    for (; timer < 90; timer = random.nextInt(150)) {
                    }
                    boosters[1] = new BonusItem(j * cellWidth + 36, i * cellHeight + 36, timer);
                    System.out.println("LIFE BOOSTER OBJ " + timer);
                }
            }
        }
        // Turret 0 sits on the left edge and turret 2 on the right edge, both at y 156. Turret 3
        // sits at the top at x 132. The last argument (1 to 4) is each turret's direction.
        turrets[0] = new DirectionalSprite(12, cellHeight * 6 + 12, 1);
        turrets[1] = new DirectionalSprite(100, getHeight() - 68, 2);
        turrets[2] = new DirectionalSprite(getWidth() - 12, cellHeight * 6 + 12, 3);
        turrets[3] = new DirectionalSprite(cellWidth * 5 + 12, 12, 4);
        // Runs after the map scan so the split tanks it changes already exist.
        setSplitTankSides();
        System.out.println("Object Created");
    }

    /**
     * Modes 1 and 2 set only tank 0. Modes 3, 4 and 5 set both tanks to 1 and 1, 1 and 2, or 2 and
     * 2. Mode 0 leaves the modes the tanks were built with.
     */
    private void setSplitTankSides() {
        if ((splitTankMode == 1) && (splitTanks[0] != null)) {
            splitTanks[0].mode = 1;
            System.out.println("SplTankObj[0].SplTankSide  :" + splitTanks[0].mode);
        }
        if ((splitTankMode == 2) && (splitTanks[0] != null)) {
            splitTanks[0].mode = 2;
            System.out.println("SplTankObj[0].SplTankSide  :" + splitTanks[0].mode);
        }
        if ((splitTankMode == 3) && (splitTanks[0] != null) && (splitTanks[0] != null)) {
            splitTanks[0].mode = 1;
            splitTanks[1].mode = 1;
            System.out.println("SplTankObj[0].SplTankSide  :" + splitTanks[0].mode);
            System.out.println("SplTankObj[0].SplTankSide  :" + splitTanks[1].mode);
        }
        if ((splitTankMode == 4) && (splitTanks[0] != null) && (splitTanks[0] != null)) {
            splitTanks[0].mode = 1;
            splitTanks[1].mode = 2;
            System.out.println("SplTankObj[0].SplTankSide  :" + splitTanks[0].mode);
            System.out.println("SplTankObj[1].SplTankSide  :" + splitTanks[1].mode);
        }
        if ((splitTankMode == 5) && (splitTanks[0] != null) && (splitTanks[0] != null)) {
            splitTanks[0].mode = 2;
            splitTanks[1].mode = 2;
            System.out.println("SplTankObj[0].SplTankSide  :" + splitTanks[0].mode);
            System.out.println("SplTankObj[1].SplTankSide  :" + splitTanks[1].mode);
        }
    }

    /**
     * Every branch resets the level, then sets generator counts, turretMode and splitTankMode
     * before calling generate. Level 7, for example, asks for 20 balls, 5 stoppers, turrets 0 and
     * 3, tanks at tankLevel 1 and splitTankMode 1. Any level not listed, including 16 and above,
     * uses the last branch.
     */
    final void loadLevel(int level) {
        if (level == 1) {
            System.out.println("level   :" + level);
            resetLevel();
            levelState.ballCount = 10;
            turretMode = 1;
            levelState.mineCount = 0;
            levelState.stopperCount = 0;
            levelState.spawnTanks = false;
            levelState.tankLevel = 0;
            splitTankMode = 0;
            levelComplete = false;
            levelState.generate();
        } else if (level == 2) {
            System.out.println("level   :" + level);
            resetLevel();
            levelState.ballCount = 10;
            turretMode = 1;
            levelState.mineCount = 0;
            levelState.stopperCount = 3;
            levelState.spawnTanks = false;
            levelState.tankLevel = 0;
            splitTankMode = 0;
            levelComplete = false;
            levelState.generate();
        } else if (level == 3) {
            System.out.println("level   :" + level);
            resetLevel();
            levelState.ballCount = 10;
            turretMode = 2;
            levelState.mineCount = 0;
            levelState.stopperCount = 3;
            levelState.spawnTanks = false;
            levelState.tankLevel = 0;
            splitTankMode = 0;
            levelComplete = false;
            levelState.generate();
        } else if (level == 4) {
            System.out.println("level   :" + level);
            resetLevel();
            levelState.ballCount = 20;
            turretMode = 2;
            levelState.mineCount = 0;
            levelState.stopperCount = 3;
            levelState.spawnTanks = false;
            levelState.tankLevel = 0;
            splitTankMode = 0;
            levelComplete = false;
            levelState.generate();
        } else if (level == 5) {
            System.out.println("level   :" + level);
            resetLevel();
            levelState.ballCount = 20;
            turretMode = 2;
            levelState.mineCount = 0;
            levelState.stopperCount = 6;
            levelState.spawnTanks = false;
            levelState.tankLevel = 0;
            splitTankMode = 0;
            levelComplete = false;
            levelState.generate();
        } else if (level == 6) {
            System.out.println("level   :" + level);
            resetLevel();
            levelState.ballCount = 15;
            turretMode = 3;
            levelState.mineCount = 0;
            levelState.stopperCount = 5;
            levelState.spawnTanks = false;
            levelState.tankLevel = 0;
            splitTankMode = 0;
            levelComplete = false;
            levelState.generate();
        } else if (level == 7) {
            System.out.println("level   :" + level);
            resetLevel();
            levelState.ballCount = 20;
            turretMode = 2;
            levelState.mineCount = 0;
            levelState.stopperCount = 5;
            levelState.spawnTanks = true;
            levelState.tankLevel = 1;
            splitTankMode = 1;
            levelComplete = false;
            levelState.generate();
        } else if (level == 8) {
            System.out.println("level   :" + level);
            resetLevel();
            levelState.ballCount = 20;
            turretMode = 3;
            levelState.mineCount = 0;
            levelState.stopperCount = 4;
            levelState.spawnTanks = true;
            levelState.tankLevel = 1;
            splitTankMode = 1;
            levelComplete = false;
            levelState.generate();
        } else if (level == 9) {
            System.out.println("level   :" + level);
            resetLevel();
            levelState.ballCount = 20;
            turretMode = 3;
            levelState.mineCount = 0;
            levelState.stopperCount = 6;
            levelState.spawnTanks = true;
            levelState.tankLevel = 1;
            splitTankMode = 2;
            levelComplete = false;
            levelState.generate();
        } else if (level == 10) {
            System.out.println("level   :" + level);
            resetLevel();
            levelState.ballCount = 30;
            turretMode = 3;
            levelState.mineCount = 0;
            levelState.stopperCount = 6;
            levelState.spawnTanks = true;
            levelState.tankLevel = 1;
            splitTankMode = 2;
            levelComplete = false;
            levelState.generate();
        } else if (level == 11) {
            System.out.println("level   :" + level);
            resetLevel();
            levelState.ballCount = 20;
            turretMode = 2;
            levelState.mineCount = 0;
            levelState.stopperCount = 0;
            levelState.spawnTanks = true;
            levelState.tankLevel = 2;
            splitTankMode = 3;
            levelComplete = false;
            levelState.generate();
        } else if (level == 12) {
            System.out.println("level   :" + level);
            resetLevel();
            levelState.ballCount = 20;
            turretMode = 3;
            levelState.mineCount = 5;
            levelState.stopperCount = 0;
            levelState.spawnTanks = true;
            levelState.tankLevel = 2;
            splitTankMode = 3;
            levelComplete = false;
            levelState.generate();
        } else if (level == 13) {
            System.out.println("level   :" + level);
            resetLevel();
            levelState.ballCount = 20;
            turretMode = 3;
            levelState.mineCount = 5;
            levelState.stopperCount = 0;
            levelState.spawnTanks = true;
            levelState.tankLevel = 2;
            splitTankMode = 4;
            levelComplete = false;
            levelState.generate();
        } else if (level == 14) {
            System.out.println("level   :" + level);
            resetLevel();
            levelState.ballCount = 20;
            turretMode = 3;
            levelState.mineCount = 5;
            levelState.stopperCount = 5;
            levelState.spawnTanks = true;
            levelState.tankLevel = 2;
            splitTankMode = 4;
            levelComplete = false;
            levelState.generate();
        } else if (level == 15) {
            System.out.println("level   :" + level);
            resetLevel();
            levelState.ballCount = 20;
            turretMode = 3;
            levelState.mineCount = 5;
            levelState.stopperCount = 5;
            levelState.spawnTanks = true;
            levelState.tankLevel = 2;
            splitTankMode = 5;
            levelComplete = false;
            levelState.generate();
        } else {
            System.out.println("level   :" + level);
            resetLevel();
            levelState.ballCount = 30;
            turretMode = 3;
            levelState.mineCount = 8;
            levelState.stopperCount = 7;
            levelState.spawnTanks = true;
            levelState.tankLevel = 2;
            splitTankMode = 5;
            levelComplete = false;
            levelState.generate();
        }
    }

    /**
     * Level completion is checked before split tanks fire and before booster pickup.
     */
    final void updateEvents() {
        completeLevel();
        activateSplitTanks();
        checkBoosterPickup();
    }

    /**
     * The null check keeps a second ticker from starting. All other sounds stop, the background
     * music starts, and GameTicker runs at once and then every 130 ms, about 7.7 times a second.
     */
    final void startTimer() {
        if (timer == null) {
            SoundManager.stop(midlet.soundManager.endPlayer);
            SoundManager.stop(midlet.soundManager.crashPlayer);
            SoundManager.stop(midlet.soundManager.levelCompletePlayer);
            midlet.soundManager.play(-1, midlet.soundManager.backgroundPlayer);
            timer = new Timer();
            timer.schedule(new GameTicker(this), 0L, 130L);
        }
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so the field is cleared and
     * startTimer builds a new one.
     */
    final void stopTimer() {
        if (timer != null) {
            SoundManager.stop(midlet.soundManager.backgroundPlayer);
            timer.cancel();
            timer = null;
        }
    }

    /**
     * repaint only queues a paint; paint itself does the drawing and the collision checks.
     */
    public final void refresh() {
        repaint();
    }

    /**
     * A booster can be picked up only while its timer is between -30 and 0 for the life booster,
     * or -25 and 0 for the score booster. Pickup sets the timer to -40, outside that range, so it
     * counts once.
     */
    private void checkBoosterPickup() {
        if (boosters[0] != null && boosters[0].timer < 0 && boosters[0].timer > -30 && cursorCol * cellWidth + 12 == boosters[0].posX && cursorRow * cellHeight + 12 == boosters[0].posY) {
            boosters[0].timer = -40;
            // Lives go up to at most 5. At 5 lives the life booster gives 1000 points instead.
            if (lives <= 4) {
                lives++;
            } else {
                score += 1000;
            }
        }
        if (boosters[1] != null && boosters[1].timer < 0 && boosters[1].timer > -25 && cursorCol * cellWidth + 12 == boosters[1].posX && cursorRow * cellHeight + 12 == boosters[1].posY) {
            boosters[1].timer = -40;
            score += 1000;
        }
    }

    /**
     * Vertical input wins over horizontal, because of the else-if order. Map index cursor - 1 is
     * the current cell, so the ±1 looks at the target cell. Stopper (2) and split-tank (4) cells
     * block movement; mines do not.
     */
    final void movePlayer() {
        // cursorRow runs from 1 to 9 and cursorCol from 1 to 8, which matches map indices 0 to 8
        // and 0 to 7. For example, moving down from row 9 is refused because 9 < 9 is false.
        if (dpadVertical == 1) {
            if (cursorRow > 1 && map[cursorRow - 1 - 1][cursorCol - 1] != 2 && map[cursorRow - 1 - 1][cursorCol - 1] != 4) {
                cursorRow--;
            }
        } else if (dpadVertical == 2) {
            if (cursorRow < 9 && map[cursorRow - 1 + 1][cursorCol - 1] != 2 && map[cursorRow - 1 + 1][cursorCol - 1] != 4) {
                cursorRow++;
            }
        } else if (dpadHorizontal == 2) {
            if (cursorCol < 8 && map[cursorRow - 1][cursorCol - 1 + 1] != 2 && map[cursorRow - 1][cursorCol - 1 + 1] != 4) {
                cursorCol++;
            }
        } else if (dpadHorizontal == 1) {
            if (cursorCol >= 2 && map[cursorRow - 1][cursorCol - 1 - 1] != 2 && map[cursorRow - 1][cursorCol - 1 - 1] != 4) {
                cursorCol--;
            }
        }
    }

    /**
     * Runs on every game-over paint. For a high score it shows the entry screen and sets
     * nameEntryMode so keys reach the field, and it saves once nameInput reports finished.
     */
    private void drawHighScoreEntry(Graphics graphics) {
        boolean isHighScore = midlet.menuScreen.scoreManager.isHighScore(score);

        if (isHighScore) {

            graphics.drawImage(backgroundImage, 0, 0, 20);
            graphics.drawImage(showImage, 5, 41, 20);
            nameEntryMode = 1;
            int newScore = score;
            graphics.setColor(0, 255, 0);
            textPainter.drawText(graphics, "Your Score :" + score, screenWidth / 2, 100, 5, 1);
            System.out.println(" H score is " + newScore);
            System.out.println("Name is  " + nameInput.text);
            textPainter.drawText(graphics, "Enter your Name", screenWidth / 2, 115, 5, 1);
            graphics.setColor(255, 255, 255);
            // The white box is drawn before nameInput.paint so the typed text appears on top of
            // it.
            graphics.fillRoundRect(80, 140, 90, 25, 12, 12);
            graphics.setColor(85, 24, 55);
            nameInput.paint(graphics, this);

            if (nameInput.finished) {
                System.out.println(" going yo add ");
                // Names of 8 or more characters are cut to their first 7, so "ABCDEFGHI" becomes
                // "ABCDEFG". A name of exactly 7 stays as typed.
                if (nameInput.text.length() >= 8) {
                    nameInput.text = nameInput.text.substring(0, 7);
                }
                // An empty name saves nothing and goes straight back to the menu.
                if (nameInput.text.length() <= 0) {
                    midlet.showMenu();
                } else {
                    midlet.menuScreen.scoreManager.addScore(newScore, nameInput.text);
                }
                // Clears the finished flag and the entry mode so later paints do not save again.
                // The score is also reset for the next game.
                nameInput.finished = false;
                nameEntryMode = 0;
                score = 0;
                midlet.showMenu();
                resetLevel();
            }
        }

        System.out.println("IS It is H score  " + isHighScore);
     }
}
