package hex;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import cn.lorrolix.choosePuzzle.entity.LevelMode;

import piece.HexPieceData;

import java.util.List;

/**
 * A polygon level: the picture is cut along polygon outlines; each map layer "polygons..." gives
 * one list of pieces (the first list is the top layer).
 */
public class HexLevelDataDefinition extends BaseLevelDataDefinition {

    public List<List<HexPieceData>> polygons;

    @Override
    public String getMode() {
        return LevelMode.polygon.getType();
    }

    /** The pieces of the top layer; the other layers are the decoys. */
    @Override
    public int getPieceNum() {
        // Only the first layer counts, so decoys never add to the piece number. A level with no
        // polygon layer throws here.
        return polygons.get(0).size();
    }
}
