package jigsaw;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import cn.lorrolix.choosePuzzle.entity.LevelMode;

import java.util.List;

/**
 * A jigsaw level: the picture cut into colCount x rowCount cells of cellWidth x cellHeight, one
 * piece per cell.
 */
public class JigsawDefinition extends BaseLevelDataDefinition {

    public int colCount;
    public int rowCount;
    public float cellWidth;
    public float cellHeight;
    public List<JigsawPiece> pieces;

    @Override
    public String getMode() {
        return LevelMode.jigsaw.getType();
    }

    /** The pieces to place: the cells without a splice start on the board. */
    @Override
    public int getPieceNum() {
        int count = 0;
        for (JigsawPiece piece : pieces) {
            // A cell counts only when it has a splice. Cells with a null splice start on the
            // board.
            if (piece.splice != null) {
                count++;
            }
        }
        return count;
    }
}
