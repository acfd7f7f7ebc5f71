/*
 * Turns a polygon level's definition into the splice the puzzle plays. The level picture is loaded
 * once and shared by a piece actor built for each polygon of every layer. Pieces are sorted by
 * layer index: layer 0 pieces are marked active and go to topPieces, and the rest are marked
 * inactive and go to bottomPieces.
 */
package hex;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;

import app.util.ActorFactory;
import piece.BasePieceActor;
import piece.HexPieceData;
import puzzle.LevelContext;
import puzzle.PieceFactory;
import puzzle.PuzzlePiece;
import puzzle.SpliceInfo;

/**
 * Cuts a polygon level's picture along its polygons: the first polygon layer gives the pieces to
 * place, every later layer the decoys.
 */
public class HexSplicer extends PieceFactory {

    @Override
    public SpliceInfo createSplice(LevelContext context) {
        // The level context must hold a HexLevelDataDefinition; any other definition type makes
        // this cast throw ClassCastException.
        HexLevelDataDefinition definition = (HexLevelDataDefinition) context.levelDefinition;
        TextureRegion image = ActorFactory.loadTextureRegion(definition.getImage());

        List<PuzzlePiece> topPieces = new ArrayList<PuzzlePiece>();
        List<PuzzlePiece> bottomPieces = new ArrayList<PuzzlePiece>();
        for (int i = 0; i < definition.polygons.size(); i++) {
            for (HexPieceData data : definition.polygons.get(i)) {
                BasePieceActor piece = new BasePieceActor(data, image);
                // Only layer-0 pieces take part in play; when polygons is empty, both lists stay
                // empty.
                piece.active = i == 0;
                (i == 0 ? topPieces : bottomPieces).add(piece);
            }
        }

        SpliceInfo spliceInfo = new SpliceInfo();
        spliceInfo.topPieces = topPieces;
        spliceInfo.bottomPieces = bottomPieces;
        return spliceInfo;
    }
}
