/*
 * Builds a jigsaw level definition from a tiled map. The map's "image" layer names the picture,
 * the map size gives the grid, and each cell's "splices" value goes into one JigsawPiece. Piece
 * edges are 0 on the grid border and 1 or -1 inside it, and each shared edge is stored as opposite
 * values on its two pieces so they interlock. findPiece is the neighbour lookup, and
 * JigsawLevelBuilder.createPiece uses it too.
 */
package jigsaw;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import cn.lorrolix.choosePuzzle.entity.TiledMapDefinition;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import loader.AssetLevelLoaderBase;
import app.util.ActorFactory;
import app.jigsaw.SpliceMapParser;

public class AssetLevelLoader extends AssetLevelLoaderBase {

    public AssetLevelLoader() {
        super(1);
    }

    //凹凸曲线，0表示的边界，-1表示凹陷，1表示凸起
    public static JigsawPiece findPiece(int col, int row, List<JigsawPiece> pieces){
        // Linear scan that returns the first piece at that cell. It returns null when no piece has
        // been built there yet, and also for cells outside the grid such as col -1.
        for(JigsawPiece p : pieces){
            if(p.col == col && p.row == row)return p;
        }
        return null;
    }

    @Override
    public BaseLevelDataDefinition loadLevel(String levelDataPath,FileHandleResolver resolver) {
        JigsawDefinition d=new JigsawDefinition();
        TiledMapDefinition tmd=new SpliceMapParser(resolver).loadLevelData(levelDataPath);
        Map<String,Object> layerProperties=tmd.getImageLayerData("image");
        // Without an "image" layer, null is passed to resolveImagePath.
        String imgPath=resolveImagePath(layerProperties!=null?(String) layerProperties.get("source"):null);
        d.setImage(imgPath);
        d.colCount = tmd.getSizeX();
        d.rowCount = tmd.getSizeY();

        TextureRegion image=ActorFactory.loadTextureRegion(imgPath);
        // Float division keeps the fraction: an 800 px region over 3 columns gives 266.67, not
        // 266.
        d.cellWidth=image.getRegionWidth()*1f/tmd.getSizeX();
        d.cellHeight=image.getRegionHeight()*1f/tmd.getSizeY();
        
        List<JigsawPiece> pieces = new ArrayList<JigsawPiece>();
        // Columns run outer and rows inner, and row numbers grow upward. So when (col,row) is
        // built, only its bottom and left neighbours exist. Its top and right edges are therefore
        // random or 0, and its bottom and left edges copy the facing edge of the neighbour,
        // inverted.
        for(int col=0;col<tmd.getSizeX();col++){
            for(int row=0;row<tmd.getSizeY();row++){
                String cv=tmd.getLayerValue(col,row,"splices");
                JigsawPiece piece = new JigsawPiece();
                piece.col = col;
                piece.row = row;
                piece.splice = cv;

                Array<Integer> theList = new Array<Integer>();
                // Array.add stores both 1 and -1, so random() below picks tab or hollow with even
                // odds.
                theList.add(1,-1);//凹凸概率
                
                JigsawPiece top = findPiece(col, row+1, pieces);
                JigsawPiece bottom = findPiece(col, row-1, pieces);
                JigsawPiece left = findPiece(col-1, row, pieces);
                JigsawPiece right = findPiece(col+1, row, pieces);

                int v1 = 0;
                // Border edges are 0; for example, every piece in the last row has a flat top.
                if (row == tmd.getSizeY() - 1) {
                    v1 = 0;
                } else if (top == null) {
                    v1 = theList.random();
                } else {
                    // top比较好确定，上一个piece已经给定了线的凹凸性质，刚好反一下
                    v1 = -top.bottomEdge;
                }

                int v2 = 0;
                if (row == 0) {
                    v2 = 0;
                }else if(bottom == null) {
                    v2 = theList.random();
                } else {
                    // bottom比较好确定，上一个piece已经给定了线的凹凸性质，刚好反一下
                    v2 = -bottom.topEdge;
                }
                
                int v3 = 0;
                if(col == 0){
                    v3 = 0;
                }else if(left == null) {
                    v3 = theList.random();
                } else{
                    //left比较好确定，上一个piece已经给定了线的凹凸性质，刚好反一下
                    v3 = -left.rightEdge;
                }
                
                int v4 = 0;
                if(col==tmd.getSizeX()-1){
                    v4= 0;
                } else if(right == null) {
                    v4 = theList.random();
                } else {
                    //right比较好确定，上一个piece已经给定了线的凹凸性质，刚好反一下
                    v4=-right.leftEdge;
                }
                piece.topEdge = v1;
                piece.bottomEdge = v2;
                piece.leftEdge = v3;
                piece.rightEdge = v4;

                pieces.add(piece);
            }
        }
        d.pieces = pieces;

        // applyProperties receives the map and the definition only after the pieces are set.
        applyProperties(tmd, d);
        return d;
    }

}
