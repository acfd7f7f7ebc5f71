package app.jigsaw.data;

/**
 * One grid cell of a tile level (y up): its position, its "splices" value, the piece it belongs
 * to, its size in pixels and whether the picture is transparent somewhere in it.
 */
public class PieceActor {

    public int gridX;
    public int gridY;
    public String spliceValue;
    public JigsawPieceData pieceData;
    public int pieceWidth;
    public int pieceHeight;
    public boolean hasHole;

    /**
     * Only position and splices value are set here; piece, size and hole flag keep their defaults
     * (null, 0, false) until assigned.
     */
    public PieceActor(int gridX, int gridY, String spliceValue) {
        this.gridX = gridX;
        this.gridY = gridY;
        this.spliceValue = spliceValue;
    }
}
