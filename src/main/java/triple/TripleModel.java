package triple;

import java.util.LinkedHashMap;
import java.util.Map;

import board.Tile;
import tripledata.TripleLevelData;

/**
 * The state of a triple level being played: the clock (elapsed seconds against
 * levelData.timeLimit, and the last ten seconds' warning), the tiles of the board by name, the
 * combo (matches less than 8 s apart) and the stars won.
 */
public class TripleModel {
    public TripleLevelData levelData;
    public int level;
    public boolean started;
    public boolean gameOver;
    /** Every tile was emptied. */
    public boolean finished;
    /** The player left after failing. */
    public boolean quit;
    public float elapsed;
    public boolean warning;
    /** When the last match happened (ms). */
    public long lastComboTime;
    public int combo;
    public int stars;
    public float bulletSpeed;
    /**
     * LinkedHashMap keeps tiles in insertion order, so loops over them run in a repeatable order.
     */
    public Map<String, Tile> tiles = new LinkedHashMap<String, Tile>();
    public TripleGuide guide = new TripleGuide();
    /**
     * Set by the TripleView constructor; null until a view is built for this model.
     */
    public TripleView game;

    public TripleModel(TripleLevelData levelData) {
        this.levelData = levelData;
        this.level = levelData.level;
        // A copy: changing model.bulletSpeed leaves levelData.bulletSpeed as read.
        this.bulletSpeed = levelData.bulletSpeed;
    }
}
