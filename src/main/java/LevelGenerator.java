/*
 * Builds a random level in GameCanvas.map, a grid of 9 rows by 8 columns coded 0 empty, 1 ball, 2
 * stopper, 3 mine, 4 tank, 5 life booster and 6 score booster. generate draws distinct cell
 * numbers 0 to 71 for balls, mines and stoppers into the cell arrays and turns each into row cell
 * / 8 and column cell % 8. It then adds tanks and boosters, has the canvas spawn objects from the
 * map and zeroes the cell arrays. The count and tank fields are public and start from
 * resetDefaults.
 */
import java.util.Random;

public final class LevelGenerator {

    private void resetDefaults() {

        // Defaults: 10 balls, no mines or stoppers, tanks off.
        ballCount = 10;
        mineCount = 0;
        stopperCount = 0;
        spawnTanks = false;
        tankLevel = 0;
        System.out.println("**defaultLevel***");
    }

    public void generate() {
        System.out.println("loadLevel 1");

        // Steps run in this order because later markers overwrite earlier ones in the same cell.
        // Boosters come last, and the score booster can land on the life booster since both use rows
        // 2-4 and columns 2-5.
        clearGrid();

        System.out.println("loadLevel 2");

        choosePositions();

        System.out.println("loadLevel 3");

        markBalls();

        System.out.println("loadLevel 4");

        markStoppers();

        System.out.println("loadLevel 5");

        markMines();

        System.out.println("loadLevel 6");

        placeTanks();

        placeLifeBooster();

        placeScoreBooster();

        // Spawning reads the finished map, so it must follow every marker step.
        midlet.gameCanvas.spawnLevelObjects();

        // choosePositions treats every value already in the arrays as taken, so clearing them
        // keeps one level's cells from blocking the next.
        clearCellArrays();
    }

    private void clearGrid() {

        // Bounds 8 and 7 are inclusive, matching the 9x8 grid the cell numbers cover.
        for (int row = 0; row <= 8; row++) {
            for (int col = 0; col <= 7; col++) {
                midlet.gameCanvas.map[row][col] = 0;
            }
        }
    }

    /**
     * Does nothing unless spawnTanks is set. Level 1 puts one tank at column 3-5, row 0-6; level 2
     * puts one at column 3-6, row 0-1 and another at column 3-6, row 6. Any other tankLevel places
     * none, and tanks overwrite earlier markers.
     */
    private void placeTanks() {
        System.out.println("SPL TANK***********");
        if (this.spawnTanks) {
            int monstrX = random.nextInt(6);
            int monstrY = random.nextInt(7);

            // Redraws until the column is at least 3, so nextInt(6) ends up in 3-5.
            for (; monstrX < 3; monstrX = random.nextInt(6)) {
            }

            if (this.tankLevel == 1) {
                System.out.println("SPL TANK*****X******" + monstrX);
                System.out.println("SPL TANK******Y*****" + monstrY);
                midlet.gameCanvas.map[monstrY][monstrX] = 4;
            }

            if (this.tankLevel == 2) {
                monstrX = random.nextInt(7);
                for (; monstrX < 3; monstrX = random.nextInt(7)) {
                }
                monstrY = random.nextInt(2);
                int monstr1X = random.nextInt(7);
                int monstr1Y = random.nextInt(7);

                for (; monstr1X < 3; monstr1X = random.nextInt(7)) {
                }

                // nextInt(7) only passes at 6, so the second tank always lands in row 6.
                for (; monstr1Y < 6; monstr1Y = random.nextInt(7)) {
                }
                midlet.gameCanvas.map[monstrY][monstrX] = 4;
                midlet.gameCanvas.map[monstr1Y][monstr1X] = 4;
            }
        }
    }

    private void placeLifeBooster() {
        int i = random.nextInt(3);
        int j = random.nextInt(4);
        // Offsets of 2 map the draws to rows 2-4 and columns 2-5, and whatever marker was in that
        // cell is replaced.
        midlet.gameCanvas.map[i + 2][j + 2] = 5;
    }

    private void placeScoreBooster() {
        int i = random.nextInt(3);
        int j = random.nextInt(4);
        midlet.gameCanvas.map[i + 2][j + 2] = 6;
    }

    private void markBalls() {
        for (int ballIdx = 0; ballIdx < ballCells.length; ballIdx++) {
            // Cell 37 gives row 4, column 5.
            int row = ballCells[ballIdx] / 8;
            int col = ballCells[ballIdx] % 8;
            // Balls may go in row 0. Stoppers and mines below skip row 0.
            if (row <= 8 && col <= 7) {
                midlet.gameCanvas.map[row][col] = 1;
            }
        }
    }

    private void markStoppers() {
        for (int stopperIdx = 0; stopperIdx < stopperCells.length; stopperIdx++) {
            int row = stopperCells[stopperIdx] / 8;
            int col = stopperCells[stopperIdx] % 8;
            if (row > 0 && row <= 8 && col <= 7) {
                midlet.gameCanvas.map[row][col] = 2;
            }
        }
    }

    private void markMines() {

        for (int mineIdx = 0; mineIdx < mineCells.length; mineIdx++) {
            int row = mineCells[mineIdx] / 8;
            int col = mineCells[mineIdx] % 8;
            if (row > 0 && row <= 8 && col <= 7) {
                midlet.gameCanvas.map[row][col] = 3;
            }

        }

    }

    private void choosePositions() {

        // ballCount, mineCount and stopperCount must not exceed 50, 40 and 20, the array sizes.
        // Unfilled slots hold 0, so cell 0 always counts as taken.
        for (int idx = 0; idx < ballCount; idx++) {

            // nextInt(72) yields 0 to 71, one number per cell of the 9x8 grid.
            int cell = random.nextInt(72);

            for (int k = 0; k < ballCells.length; k++) {

                // Redraws while the cell matches this slot, and then checks again from the first slot.
                while (ballCells[k] == cell) {

                    cell = random.nextInt(72);
                    k = 0;
                }
            }

            ballCells[idx] = cell;
        }

        // Mines are drawn after all balls, so each candidate is redrawn while it matches a ball
        // slot or a mine slot.
        for (int idx = 0; idx < mineCount; idx++) {
            int cell = random.nextInt(72);

            for (int ballIdx = 0; ballIdx < ballCells.length; ballIdx++) {
                while (ballCells[ballIdx] == cell) {
                    cell = random.nextInt(72);
                }

                for (int mineIdx = 0; mineIdx < mineCells.length; mineIdx++) {

                    for (; mineCells[mineIdx] == cell; cell = random.nextInt(72)) {
                    }
                }
            }

            mineCells[idx] = cell;
        }

        // Stoppers are compared against ball, mine and stopper slots.
        for (int idx = 0; idx < stopperCount; idx++) {
            int cell = random.nextInt(72);

            for (int ballIdx = 0; ballIdx < ballCells.length; ballIdx++) {
                while (ballCells[ballIdx] == cell) {
                    cell = random.nextInt(72);
                }

                for (int mineIdx = 0; mineIdx < mineCells.length; mineIdx++) {
                    for (; mineCells[mineIdx] == cell; cell = random.nextInt(72)) {
                    }

                    for (int stopperIdx = 0; stopperIdx < stopperCells.length; stopperIdx++) {
                        for (; stopperCells[stopperIdx] == cell; cell = random.nextInt(72)) {
                        }
                    }
                }
            }

            stopperCells[idx] = cell;
        }

    }

    private void clearCellArrays() {

        for (int idx = 0; idx < ballCells.length; idx++) {
            ballCells[idx] = 0;
        }

        for (int idx = 0; idx < stopperCells.length; idx++) {
            stopperCells[idx] = 0;
        }

        for (int idx = 0; idx < mineCells.length; idx++) {
            mineCells[idx] = 0;
        }

    }

    public Random random;
    public int ballCount;
    public int mineCount;
    public int stopperCount;
    public boolean spawnTanks;
    public int tankLevel;
    public int[] ballCells = new int[50];
    public int[] stopperCells = new int[20];
    public int[] mineCells = new int[40];
    public GameMidlet midlet;

    public LevelGenerator(GameMidlet midlet) {
        // resetDefaults does not use random, so it can run before random is created.
        resetDefaults();
        random = new Random();
        this.midlet = midlet;
    }
}
