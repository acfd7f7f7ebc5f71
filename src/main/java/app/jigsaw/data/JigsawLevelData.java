package app.jigsaw.data;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * A tile level: a sizeX x sizeY grid of tiles of tileWidth x tileHeight pixels; cells with the
 * same "splices" value that touch form one piece.
 */
public class JigsawLevelData extends BaseLevelDataDefinition {

    public int tileWidth;
    public int tileHeight;
    public int sizeX;
    public int sizeY;
    /**
     * Must be set before getPieceNum is called.
     */
    public List<JigsawPieceData> pieces;
    /** Other tile levels whose pieces are cut as the decoys of this one. */
    public List<JigsawLevelData> subDefinitions = new ArrayList<JigsawLevelData>();

    @Override
    public int getPieceNum() {
        // Only this level's own pieces count; the decoys from subDefinitions are not included.
        return pieces.size();
    }
}
