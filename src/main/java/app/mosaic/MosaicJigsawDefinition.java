/*
 * Level data for mosaic mode: grid and tile sizes, the row and column bounds that MosaicImageGroup
 * uses to size and offset the board, and the list of pieces, whose length is reported as the piece
 * count.
 */
package app.mosaic;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import cn.lorrolix.choosePuzzle.entity.LevelMode;

import java.util.List;

public class MosaicJigsawDefinition extends BaseLevelDataDefinition {
    public int sizeX;
    public int sizeY;
    public int tileWidth;
    public int tileHeight;
    public int minRow;
    public int maxRow;
    public int minCol;
    public int maxCol;

    public List<MosaicPieceInfo> pieces;

    @Override
    public String getMode() {
        return LevelMode.mosaic.getType();
    }

    /**
     * Throws if pieces has not been set.
     */
    @Override
    public int getPieceNum() {
        return pieces.size();
    }

    /**
     * Leaves out the bounds and the pieces.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MosaicJigsawDefinition{");
        sb.append("sizeX=").append(sizeX);
        sb.append(", sizeY=").append(sizeY);
        sb.append(", tilewidth=").append(tileWidth);
        sb.append(", tileheight=").append(tileHeight);
        sb.append(", image='").append(getImage()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
