/*
 * Makes jigsaw pieces and splice data. createPiece builds one piece with interlocking edges from
 * whatever neighbours are already in a given list. createSplice copies the two piece lists of a
 * loaded JigsawLevelResource into a new SpliceInfo.
 */
package jigsaw;

import com.badlogic.gdx.utils.Array;
import com.lorrolix.common.LorroLix;

import java.util.ArrayList;
import java.util.List;

import model.JigsawLevelResource;
import b0.PathUtils;
import puzzle.LevelContext;
import puzzle.PieceFactory;
import puzzle.PuzzlePiece;
import puzzle.SpliceInfo;

public class JigsawLevelBuilder extends PieceFactory {

    //凹凸曲线，0表示的边界，-1表示凹陷，1表示凸起
    public static JigsawPiece createPiece(int col,int row,int colCount,int rowCount,List<JigsawPiece> pieces){
        // Follows the same edge rules as AssetLevelLoader.loadLevel, but the piece is returned and
        // not added to pieces. colCount and rowCount decide where the 0 border edges fall. An
        // inner edge whose neighbour is missing from the list gets a random 1 or -1; otherwise it
        // gets the neighbour's facing edge inverted.
        JigsawPiece piece = new JigsawPiece();
        piece.col = col;
        piece.row = row;
        Array<Integer> theList = new Array<Integer>();
        theList.add(1,-1);//凹凸概率
        JigsawPiece top = AssetLevelLoader.findPiece(col, row+1, pieces);
        JigsawPiece bottom = AssetLevelLoader.findPiece(col, row-1, pieces);
        JigsawPiece left = AssetLevelLoader.findPiece(col-1, row, pieces);
        JigsawPiece right = AssetLevelLoader.findPiece(col+1, row, pieces);
        int v1=0;
        if(row==rowCount-1){
            v1=0;
        }else if(top==null){
            v1=theList.random();
        }else{//top比较好确定，上一个piece已经给定了线的凹凸性质，刚好反一下
            v1=-top.bottomEdge;
        }
        int v2=0;
        if(row==0){
            v2=0;
        }else if(bottom==null){
            v2=theList.random();
        }else{//bottom比较好确定，上一个piece已经给定了线的凹凸性质，刚好反一下
            v2=-bottom.topEdge;
        }
        int v3=0;
        if(col==0){
            v3=0;
        }else if(left==null){
            v3=theList.random();
        }else{//left比较好确定，上一个piece已经给定了线的凹凸性质，刚好反一下
            v3=-left.rightEdge;
        }
        int v4=0;
        if(col==colCount-1){
            v4=0;
        }else if(right==null){
            v4=theList.random();
        }else{//right比较好确定，上一个piece已经给定了线的凹凸性质，刚好反一下
            v4=-right.leftEdge;
        }
        piece.topEdge = v1;
        piece.bottomEdge = v2;
        piece.leftEdge = v3;
        piece.rightEdge = v4;
        return piece;
    }

    @Override
    public SpliceInfo createSplice(LevelContext lc) {
        // The resource must already be loaded in the asset manager under this path.
        String path = PathUtils.getResourcePath(lc, lc.levelDefinition);
        JigsawLevelResource jlr = LorroLix.resourceLoader.assetManager.get(path, JigsawLevelResource.class);

        SpliceInfo si = new SpliceInfo();

        // The lists are copied into new ArrayLists, so adding to or removing from the SpliceInfo
        // lists leaves the resource's lists as they are. The piece objects themselves are shared.
        List<PuzzlePiece> topPieces = new ArrayList<PuzzlePiece>(jlr.topPieces);
        si.topPieces = topPieces;

        List<PuzzlePiece> bottomPieces = new ArrayList<PuzzlePiece>(jlr.bottomPieces);
        si.bottomPieces = bottomPieces;

        return si;
    }
}
