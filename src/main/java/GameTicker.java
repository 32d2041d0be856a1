/*
 * Timer task that advances the game held in GameCanvas by one tick per run, working directly on
 * the canvas's public fields. While an explosion is active, a tick only advances the explosion
 * countdown. Otherwise it moves turrets, the player and projectiles, counts down bonus time every
 * 9 ticks, runs the canvas's event update and steps ball animation every 3 ticks.
 */
import java.util.TimerTask;

final class GameTicker extends TimerTask {

    public void run() {
        if (game.explosionActive) {
            if (game.explosionActive) {
                countdownEnd();
            }
        } else {
            frameCount++;
            timeCounter++;
            moveTurrets();
            game.movePlayer();
            tickTimer();
            game.updateEvents();
            // frameCount rises by one each normal tick and is reset here, so animation frames
            // change on every third tick.
            if (frameCount == 3) {
                cycleFrame();
                cycleAnimation();
                frameCount = 0;
            }
            moveProjectiles();
            moveRockets();
        }
        // Runs after both branches, so the screen repaints even during the explosion.
        game.refresh();
    }

    /**
     * Turrets 0 and 2 slide vertically between y 36 and height - 92, and turrets 1 and 3 slide
     * horizontally between x 36 and width - 36, each moving a quarter cell per tick. Bounds are
     * tested before the step, so a turret can pass a bound by up to one step before turning; with
     * cellHeight 24 the step is 6 pixels.
     */
    private void moveTurrets() {
        if (game.turrets[0].y >= game.getHeight() - 92) {
            direction0 = false;
        }
        if (game.turrets[0].y <= 36) {
            direction0 = true;
        }
        // A true flag means the coordinate grows. The constructor starts turrets 0 and 3 growing
        // and turrets 1 and 2 shrinking.
        if (direction0 == true) {
            game.turrets[0].y = game.turrets[0].y + (game.cellHeight / 4);
        }
        if (direction0 == false) {
            game.turrets[0].y = game.turrets[0].y - (game.cellHeight / 4);
        }

        if (game.turrets[1].x >= game.getWidth() - 36) {
            direction1 = false;
        }
        if (game.turrets[1].x <= 36) {
            direction1 = true;
        }
        if (direction1 == true) {
            game.turrets[1].x = game.turrets[1].x + (game.cellWidth / 4);
        }
        if (direction1 == false) {
            game.turrets[1].x = game.turrets[1].x - (game.cellWidth / 4);
        }

         if (game.turrets[2].y >= game.getHeight() - 92) {
            direction2 = false;
        }
        if (game.turrets[2].y <= 36) {
            direction2 = true;
        }
        if (direction2 == true) {
            game.turrets[2].y = game.turrets[2].y + (game.cellHeight / 4);
        }
        if (direction2 == false) {
            game.turrets[2].y = game.turrets[2].y - (game.cellHeight / 4);
        }

        if (game.turrets[3].x >= game.getWidth() - 36) {
            direction3 = false;
        }
        if (game.turrets[3].x <= 36) {
            direction3 = true;
        }
        if (direction3 == true) {
            game.turrets[3].x = game.turrets[3].x + (game.cellWidth / 4);
        }
        if (direction3 == false) {
            game.turrets[3].x = game.turrets[3].x - (game.cellWidth / 4);
        }


    }

    /**
     * animFrame cycles 0, 1, 2, 0.
     */
    private void cycleFrame() {
        if (game.animFrame >= 2) {
            game.animFrame = 0;
        } else {
            game.animFrame++;
        }
    }

    private void cycleAnimation() {
        // Inclusive bound: balls must have at least ballCount + 1 slots. Null slots are
        // skipped.
        for (int e = 0; e <= game.ballCount; e++) {
            if (game.balls[e] != null) {
                if (game.balls[e].frame >= 2) {
                    game.balls[e].frame = 0;
                } else {
                    game.balls[e].frame++;
                }
            }
        }
    }

    /**
     * timeCounter rises each normal tick, so bonusTime drops by one every 9 ticks; the game ends
     * when bonusTime reaches 0 or no lives remain.
     */
    private void tickTimer() {
        if (timeCounter == 9) {
            game.bonusTime--;
            if (game.bonusTime <= 0 || game.lives <= 0) {
                game.gameOverShown = true;
                game.stopTimer();
            }
            timeCounter = 0;
        }
    }

    /**
     * explosionFrame advances once per 5 ticks, and the explosion ends when it reaches 2; starting
     * from frame 0 that takes 10 ticks.
     */
    private void countdownEnd() {
        endCounter++;
        if (endCounter == 5) {
            game.explosionFrame++;
            if (game.explosionFrame >= 2) {
                game.explosionActive = false;
            }
            endCounter = 0;
        }
    }

    /**
     * Each turret shot moves 6 pixels per tick in a fixed direction (bullet 0 right, 3 down, 2
     * left), and its active flag clears once it reaches its edge. Bullets 1 and 4 belong to the
     * split tanks and are moved in moveRockets.
     */
    private void moveProjectiles() {
        if (game.turret0Active) {
            game.bullets[0].posX = game.bullets[0].posX + 6;
            if (game.bullets[0].posX >= game.getWidth()) {
                game.turret0Active = false;
            }
        }
        if (game.turret3Active) {
            game.bullets[3].posY = game.bullets[3].posY + 6;
            if (game.bullets[3].posY >= game.getHeight() - 72) {
                game.turret3Active = false;
            }
        }
        if (game.turret2Active) {
            game.bullets[2].posX = game.bullets[2].posX - 6;
            if (game.bullets[2].posX <= 12) {
                game.turret2Active = false;
            }
        }
    }

    /**
     * Each split tank's shot moves 12 pixels per tick along the tank's direction: 0 decreases y, 1
     * increases x, 2 increases y, 3 decreases x. When the shot leaves the play area, its flag
     * clears and the tank's update() runs once for that shot.
     */
    private void moveRockets() {
        if (game.splitTank0Active) {
            if (game.splitTanks[0].direction == 0) {
                game.bullets[1].posY = game.bullets[1].posY - 12;
                if (game.bullets[1].posY <= 12) {
                    game.splitTank0Active = false;
                    game.splitTanks[0].update();
                }
            } else if (game.splitTanks[0].direction == 1) {
                game.bullets[1].posX = game.bullets[1].posX + 12;
                if (game.bullets[1].posX >= game.getWidth()) {
                    game.splitTank0Active = false;
                    game.splitTanks[0].update();
                }
            } else if (game.splitTanks[0].direction == 2) {
                game.bullets[1].posY = game.bullets[1].posY + 12;
                if (game.bullets[1].posY >= game.getHeight()) {
                    game.splitTank0Active = false;
                    game.splitTanks[0].update();
                }
            } else if (game.splitTanks[0].direction == 3) {
                game.bullets[1].posX = game.bullets[1].posX - 12;
                if (game.bullets[1].posX <= 12) {
                    game.splitTank0Active = false;
                    game.splitTanks[0].update();
                }
            }
        }
        if (game.splitTank1Active) {
            if (game.splitTanks[1].direction == 0) {
                game.bullets[4].posY = game.bullets[4].posY - 12;
                if (game.bullets[4].posY <= 12) {
                    game.splitTank1Active = false;
                    game.splitTanks[1].update();
                }
            } else if (game.splitTanks[1].direction == 1) {
                game.bullets[4].posX = game.bullets[4].posX + 12;
                if (game.bullets[4].posX >= game.getWidth()) {
                    game.splitTank1Active = false;
                    game.splitTanks[1].update();
                }
            } else if (game.splitTanks[1].direction == 2) {
                game.bullets[4].posY = game.bullets[4].posY + 12;
                if (game.bullets[4].posY >= game.getHeight()) {
                    game.splitTank1Active = false;
                    game.splitTanks[1].update();
                }
            } else if (game.splitTanks[1].direction == 3) {
                game.bullets[4].posX = game.bullets[4].posX - 12;
                if (game.bullets[4].posX <= 12) {
                    game.splitTank1Active = false;
                    game.splitTanks[1].update();
                }
            }
        }
    }

    public boolean direction0;
    public boolean direction1;
    public boolean direction2;
    public boolean direction3;
    /**
     * Tick counters: frameCount wraps at 3, timeCounter at 9 and endCounter at 5.
     */
    public int frameCount;
    public int timeCounter;
    public int endCounter;
    private GameCanvas game;

    public GameTicker(GameCanvas game) {
        this.game = game;
        frameCount = 0;
        timeCounter = 0;
        endCounter = 0;
        direction0 = true;
        direction1 = false;
        direction2 = false;
        direction3 = true;
    }
}
