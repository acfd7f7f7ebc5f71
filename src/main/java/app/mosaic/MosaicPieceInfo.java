/*
 * Bounds in grid rows and columns, tile size, and the cells of one piece.
 */
package app.mosaic;

import java.util.List;

public class MosaicPieceInfo {
    public int minRow;
    public int maxRow;
    public int minCol;
    public int maxCol;
    public float tileWidth;
    public float tileHeight;

    public List<MosaicGridInfo> cells;
}
