/*
 * Runnable that sets off one bomb: it plays the explosion sound, runs the bullet's explode
 * animation and the tile's own explosion, then runs the completion callback only for the last tile
 * in the list.
 */
package app.level2;

import effects.Bullet;
import effects.ExplodeListener;

import java.util.List;

import board.ElementActor;

import app.util.AudioManager;

/**
 * 炸弹爆炸
 */
public class ExplodeTask implements Runnable {

    public final Bullet source;
    public final ElementActor tile;
    public final int index;
    public final List tiles;
    public final Runnable onComplete;

    public ExplodeTask(LevelWinChecker controller, Bullet source, ElementActor tile, int index, List tiles, Runnable onComplete) {
        this.source = source;
        this.tile = tile;
        this.index = index;
        this.tiles = tiles;
        this.onComplete = onComplete;
    }

    @Override
    public void run() {
        AudioManager.playSound("triple/sound.bomb.explode");
        Bullet bomb = this.source;
        // The animation plays once, without looping, and its listener is built with the same
        // bullet.
        bomb.spine.setAnimationByNameWithCallback("explode", false, new ExplodeListener(bomb));
        this.tile.explode();
        // Only the task whose index is the last position fires onComplete, e.g. with 3 tiles only
        // index 2 does; a null callback is skipped.
        if (this.index == this.tiles.size() - 1) {
            Runnable runnable2 = this.onComplete;
            if (runnable2 != null) {
                runnable2.run();
            }
        }
    }
}
