package app.mosaic;

import com.badlogic.gdx.math.GridPoint2;

import java.util.Map;

import app.jigsaw.data.PieceActor;

public class MosaicGridMap {
    public final int index;
    /** Mosaic levels (index 0) keep MosaicGridInfo cells here, tile levels (index 1) PieceActor cells. */
    public Map<GridPoint2, ?> cells;

    public MosaicGridMap(int index) {
        this.index = index;
    }
    /**
     * Looks up by value key; returns null for a coordinate with no cell, and throws if cells was
     * never assigned.
     */
    public MosaicGridInfo getCell(int gridX, int gridY) {
        return (MosaicGridInfo) cells.get(new GridPoint2(gridX, gridY));
    }

    /**
     * This cast only succeeds if the map holds PieceActor values, which MosaicGridInfo is not;
     * callers must not rely on it.
     */
    public PieceActor getPieceActor(int x, int y) {
        return (PieceActor) cells.get(new GridPoint2(x, y));
    }
}
