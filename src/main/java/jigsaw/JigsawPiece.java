package jigsaw;

/**
 * One jigsaw cell: its column and row (row 0 at the bottom), its "splices" value, and the shape of
 * each edge (1 bump, -1 hollow, 0 flat border).
 */
public class JigsawPiece {

    public int col;
    public int row;
    /**
     * Null for a cell that starts on the board; getPieceNum counts only the non-null ones.
     */
    public String splice;
    public int topEdge;
    public int bottomEdge;
    public int leftEdge;
    public int rightEdge;
    /** The non-transparent pixels of the cell: their count and their whole percent of the cell. */
    public int tempValue;
    public int weight;
}
