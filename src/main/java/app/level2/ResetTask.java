/*
 * Runnable that re-lays out every column tile of the level model, then runs the win check and
 * finally updates the board view.
 */
package app.level2;

import board.Tile;

/**
 * 重置各列后检查是否过关
 */
public class ResetTask implements Runnable {
    public final LevelWinChecker controller;

    public ResetTask(LevelWinChecker controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        for (Tile column : this.controller.levelState.tiles.values()) {
            column.updateLayout();
        }
        this.controller.checkLevelComplete();
        this.controller.game.board.update();
    }
}
