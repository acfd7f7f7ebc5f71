package app.level2;

import bomb.Bomb;
import bomb.ExplodeListener;

import java.util.List;

import tile.Tile;

import app.util.AudioManager;

/**
 * 炸弹爆炸
 */
public class ExplodeTask implements Runnable {

    public final Bomb source;
    public final Tile tile;
    public final int index;
    public final List tiles;
    public final Runnable onComplete;

    /**
     * The controller argument is accepted but not stored.
     */
    public ExplodeTask(LevelWinChecker controller, Bomb source, Tile tile, int index, List tiles, Runnable onComplete) {
        this.source = source;
        this.tile = tile;
        this.index = index;
        this.tiles = tiles;
        this.onComplete = onComplete;
    }

    @Override
    public void run() {
        AudioManager.playSound("triple/sound.bomb.explode");
        Bomb bomb = this.source;
        bomb.animation.play("explode", false, new ExplodeListener(bomb));
        this.tile.destroy();
        // Only the task for the last tile in the list runs the completion callback, so it fires
        // once per batch.
        if (this.index == this.tiles.size() - 1) {
            Runnable runnable2 = this.onComplete;
            // A null callback is allowed and simply skipped.
            if (runnable2 != null) {
                runnable2.run();
            }
        }
    }
}
