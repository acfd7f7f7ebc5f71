/*
 * Turns AntiqueLevelData into a SpliceInfo. Each piece in the first polygon layer becomes an
 * active PolygonPieceActor labelled with the tag matched to it, and each piece in later layers
 * becomes an inactive bottom piece. All pieces share the level image as their texture, plus one
 * background that TextureBlender produces from that image and "antique/dirtyBg".
 */
package app.antique;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import actor.PolygonPieceActor;
import piece.BasePieceActor;
import piece.HexPieceData;
import levelData.AntiqueLevelData;
import levelData.TagInfo;
import puzzle.LevelContext;
import puzzle.PieceFactory;
import puzzle.PuzzlePiece;
import puzzle.SpliceInfo;

import app.util.ActorUtil;
import app.util.ActorFactory;

import java.util.ArrayList;
import java.util.List;

public class LevelDataBuilder extends PieceFactory {
    @Override
    public SpliceInfo createSplice(LevelContext context) {
        // The level definition must be an AntiqueLevelData, such as the one AntiqueMapLoader
        // returns, or the cast throws.
        AntiqueLevelData levelData = (AntiqueLevelData)context.levelDefinition;

        List<List<HexPieceData>> polygons = levelData.polygons;
        List<TagInfo> tagInfos = levelData.tagInfos;

        TextureRegion originTexture = ActorFactory.loadTextureRegion(levelData.getImage());

        ArrayList<PuzzlePiece> acrtiveShapes = new ArrayList();
        // Built once and shared by every piece, so the random offset chosen inside blendTextures
        // is the same for the whole level.
        Texture  backgroundT = TextureBlender.blendTextures(levelData.getImage(),"antique/dirtyBg");

        for(HexPieceData shape:polygons.get(0)){
            PolygonPieceActor hexShape = new PolygonPieceActor(shape,originTexture,backgroundT);

            TagInfo tagInfo = null;
            String shapeName = shape.name;
            if(tagInfos!=null&&tagInfos.size()>0){
                // Takes the first tag whose tagValue equals the piece name. A piece with no
                // matching tag gets no piece or pieceRegion but is still made active.
                for(TagInfo tn:tagInfos){
                    if(tn.tagValue.equals(shapeName)){
                        tagInfo = tn;
                        break;
                    }
                }
            }

            if(tagInfo!=null){
                hexShape.piece = tagInfo;
                hexShape.pieceRegion = ActorUtil.getTextureRegion(tagInfo.description);
            }
            hexShape.active=true;
            acrtiveShapes.add(hexShape);
        }

        ArrayList<PuzzlePiece> bottomPieces = new ArrayList();
        // Starts at 1 because layer 0 already produced the top pieces.
        for(int i = 1;i<polygons.size();i++){
            List<HexPieceData> layerShapes = polygons.get(i);

            for(HexPieceData data:layerShapes){
                BasePieceActor bottomPiece = new PolygonPieceActor(data,originTexture,backgroundT);
                bottomPiece.active= false;
                bottomPieces.add(bottomPiece);
            }
        }

        SpliceInfo spliceInfo = new SpliceInfo();
        spliceInfo.topPieces = acrtiveShapes;
        spliceInfo.bottomPieces = bottomPieces;
        return spliceInfo;
    }
}
