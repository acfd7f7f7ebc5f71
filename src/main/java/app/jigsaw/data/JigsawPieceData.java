package app.jigsaw.data;

import java.util.List;

/**
 * One piece of a tile level: its cells, its bounds in grid cells and the tile size.
 */
public class JigsawPieceData {

    public List<PieceActor> pieces;
    public int minX;
    public int maxX;
    public int minY;
    public int maxY;
    public int tileWidth;
    public int tileHeight;

    /**
     * The piece's number: the "splices" value its cells share (throws when it is not a number).
     */
    public int getIndex() {
        // Reads only the first cell, since all cells of a piece share this value; an empty list
        // throws.
        return Integer.parseInt(pieces.get(0).spliceValue);
    }
}
