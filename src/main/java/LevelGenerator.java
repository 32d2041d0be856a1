import java.util.Random;

/**
 * Fills the 9-row by 8-column map on gameCanvas. Cell index c maps to row c/8 and column c%8, so
 * 29 is row 3, column 5, and 0..71 covers the grid.
 */
public final class LevelGenerator {

    private void resetDefaults() {

        // Defaults: 10 blocks, no bonuses or enemies, tanks off.
        blockCount = 10;
        bonusCount = 0;
        enemyCount = 0;
        spawnTanks = false;
        tankLevel = 0;
        System.out.println("**defaultLevel***");
    }

    public void generate() {
        System.out.println("loadLevel 1");

        // Steps run in this order because later markers overwrite earlier ones in the same cell.
        // Entrance and exit come last, and the exit can land on the entrance since both use rows
        // 2-4 and columns 2-5.
        clearGrid();

        System.out.println("loadLevel 2");

        choosePositions();

        System.out.println("loadLevel 3");

        markBlocks();

        System.out.println("loadLevel 4");

        markEnemies();

        System.out.println("loadLevel 5");

        markBonuses();

        System.out.println("loadLevel 6");

        placeTanks();

        placeEntrance();

        placeExit();

        // Objects are spawned from the finished map before the cell arrays are zeroed for the next
        // level.
        midlet.gameCanvas.spawnLevelObjects();

        clearCellArrays();
    }

    private void clearGrid() {

        for (int row = 0; row <= 8; row++) {
            for (int col = 0; col <= 7; col++) {
                midlet.gameCanvas.map[row][col] = 0;
            }
        }
    }

    private void placeTanks() {
        System.out.println("SPL TANK***********");
        if (this.spawnTanks) {
            // Level 1 tank: column 3..5 (smaller draws are retried), row 0..6.
            int monstrX = random.nextInt(6);
            int monstrY = random.nextInt(7);

            for (; monstrX < 3; monstrX = random.nextInt(6)) {
            }

            if (this.tankLevel == 1) {
                System.out.println("SPL TANK*****X******" + monstrX);
                System.out.println("SPL TANK******Y*****" + monstrY);
                midlet.gameCanvas.map[monstrY][monstrX] = 4;
            }

            // Level 2: first tank at column 3..6 in row 0 or 1. The second is at column 3..6 and
            // is redrawn until its row is 6, the only value nextInt(7) can give that is not below
            // 6.
            if (this.tankLevel == 2) {
                monstrX = random.nextInt(7);
                for (; monstrX < 3; monstrX = random.nextInt(7)) {
                }
                monstrY = random.nextInt(2);
                int monstr1X = random.nextInt(7);
                int monstr1Y = random.nextInt(7);

                for (; monstr1X < 3; monstr1X = random.nextInt(7)) {
                }

                for (; monstr1Y < 6; monstr1Y = random.nextInt(7)) {
                }
                midlet.gameCanvas.map[monstrY][monstrX] = 4;
                midlet.gameCanvas.map[monstr1Y][monstr1X] = 4;
            }
        }
    }

    private void placeEntrance() {
        int i = random.nextInt(3);
        int j = random.nextInt(4);
        midlet.gameCanvas.map[i + 2][j + 2] = 5;
    }

    private void placeExit() {
        int i = random.nextInt(3);
        int j = random.nextInt(4);
        midlet.gameCanvas.map[i + 2][j + 2] = 6;
    }

    private void markBlocks() {
        for (int blockIdx = 0; blockIdx < blockCells.length; blockIdx++) {
            int row_For_block = blockCells[blockIdx] / 8;
            int col_For_block = blockCells[blockIdx] % 8;
            // Blocks may go in row 0. Enemies and bonuses below skip row 0.
            if (row_For_block <= 8 && col_For_block <= 7) {
                midlet.gameCanvas.map[row_For_block][col_For_block] = 1;
            }
        }
    }

    private void markEnemies() {
        for (int enemyIdx = 0; enemyIdx < enemyCells.length; enemyIdx++) {
            int row_For_enemy = enemyCells[enemyIdx] / 8;
            int col_For_enemy = enemyCells[enemyIdx] % 8;
            if (row_For_enemy > 0 && row_For_enemy <= 8 && col_For_enemy <= 7) {
                midlet.gameCanvas.map[row_For_enemy][col_For_enemy] = 2;
            }
        }
    }

    private void markBonuses() {

        for (int bonusIdx = 0; bonusIdx < bonusCells.length; bonusIdx++) {
            int row_For_bonus = bonusCells[bonusIdx] / 8;
            int col_For_bonus = bonusCells[bonusIdx] % 8;
            if (row_For_bonus > 0 && row_For_bonus <= 8 && col_For_bonus <= 7) {
                midlet.gameCanvas.map[row_For_bonus][col_For_bonus] = 3;
            }

        }

    }

    private void choosePositions() {

        // blockCount, bonusCount and enemyCount must not exceed 50, 40 and 20, the array sizes.
        // Unfilled slots hold 0, so cell 0 always counts as taken.
        for (int idx = 0; idx < blockCount; idx++) {

            int cell = random.nextInt(72);

            for (int k = 0; k < blockCells.length; k++) {

                // Redraws while the cell matches this slot, and then checks again from the first slot.
                while (blockCells[k] == cell) {

                    cell = random.nextInt(72);
                    k = 0;
                }
            }

            blockCells[idx] = cell;
        }

        for (int idx = 0; idx < bonusCount; idx++) {
            int cell = random.nextInt(72);

            for (int blockIdx = 0; blockIdx < blockCells.length; blockIdx++) {
                while (blockCells[blockIdx] == cell) {
                    cell = random.nextInt(72);
                }

                for (int bonusIdx = 0; bonusIdx < bonusCells.length; bonusIdx++) {

                    for (; bonusCells[bonusIdx] == cell; cell = random.nextInt(72)) {
                    }
                }
            }

            bonusCells[idx] = cell;
        }

        for (int idx = 0; idx < enemyCount; idx++) {
            int cell = random.nextInt(72);

            for (int blockIdx = 0; blockIdx < blockCells.length; blockIdx++) {
                while (blockCells[blockIdx] == cell) {
                    cell = random.nextInt(72);
                }

                for (int bonusIdx = 0; bonusIdx < bonusCells.length; bonusIdx++) {
                    for (; bonusCells[bonusIdx] == cell; cell = random.nextInt(72)) {
                    }

                    for (int enemyIdx = 0; enemyIdx < enemyCells.length; enemyIdx++) {
                        for (; enemyCells[enemyIdx] == cell; cell = random.nextInt(72)) {
                        }
                    }
                }
            }

            enemyCells[idx] = cell;
        }

    }

    /**
     * Zeroed so the next generate starts with empty cell lists.
     */
    private void clearCellArrays() {

        for (int idx = 0; idx < blockCells.length; idx++) {
            blockCells[idx] = 0;
        }

        for (int idx = 0; idx < enemyCells.length; idx++) {
            enemyCells[idx] = 0;
        }

        for (int idx = 0; idx < bonusCells.length; idx++) {
            bonusCells[idx] = 0;
        }

    }

    public Random random;
    public int blockCount;
    public int bonusCount;
    public int enemyCount;
    public boolean spawnTanks;
    public int tankLevel;
    public int[] blockCells = new int[50];
    public int[] enemyCells = new int[20];
    public int[] bonusCells = new int[40];
    public GameMidlet midlet;

    public LevelGenerator(GameMidlet midlet) {
        resetDefaults();
        random = new Random();
        this.midlet = midlet;
    }
}
