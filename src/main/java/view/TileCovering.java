package view;

import app.ui.SpineActor;
import board.Tile;

/**
 * The covering over a triple tile: every match on the board wears one hit away ("colllectN" then
 * "idleN"), the last one makes it explode and leave the tile.
 */
public class TileCovering extends SpineActor {
    public Tile tile;
    public int hitsLeft;

    public TileCovering(Tile tile, int hits) {
        super("triple/covering");
        this.tile = tile;
        this.hitsLeft = hits;
        setSize(tile.getWidth(), tile.getHeight());
        // Idle frame from the hits beyond the last one, kept within 1 to 3: 5 hits give idle3, and
        // 1 or 2 hits give idle1.
        setAnimationByName("idle" + Math.min(Math.max(hits - 1, 1), 3), true);
        tile.addActor(this);
    }
}
