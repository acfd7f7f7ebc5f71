/*
 * Supplies mosaic pieces in two ways. createSplice copies the top and bottom piece lists out of
 * the MosaicLevelData that the asset manager holds for the level, so that level must already be
 * loaded. buildPieces regroups the cells of all of a definition's pieces through PieceGrouper into
 * new MosaicPieceInfo objects whose cells link back to them.
 */
package puzzle.mosaic;

import app.grid.Piece;
import app.grid.Position;
import app.mosaic.MosaicGridInfo;
import app.mosaic.MosaicJigsawDefinition;
import app.mosaic.MosaicLevelData;
import app.mosaic.MosaicPieceInfo;
import grouping.PieceGrouper;
import puzzle.LevelContext;
import puzzle.PieceFactory;
import puzzle.SpliceInfo;
import b0.PathUtils;

import com.lorrolix.common.LorroLix;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PieceBuilder extends PieceFactory{

	@Override
	public SpliceInfo createSplice(LevelContext gc) {
		String key = PathUtils.getResourcePath(gc,gc.levelDefinition);
		MosaicLevelData temp = LorroLix.resourceLoader.assetManager.get(key, MosaicLevelData.class);
		SpliceInfo levelData = new SpliceInfo();
		// New lists, so changing the splice's lists leaves the cached level data untouched; the
		// piece objects themselves are shared.
		levelData.topPieces = new ArrayList<>(temp.topPieces);
		levelData.bottomPieces = new ArrayList<>(temp.bottomPieces);
		return levelData;
	}
	
	public static List<MosaicPieceInfo> buildPieces(MosaicJigsawDefinition levelDefinition, int mergeCount) {
		ArrayList<Position> cells = new ArrayList<Position>();
		for(MosaicPieceInfo pieceInfo : levelDefinition.pieces){
			for(MosaicGridInfo cellInfo : pieceInfo.cells){
				Position pos = new Position(cellInfo.posX, cellInfo.posY);
				// The color must parse as an int, or NumberFormatException is thrown; it returns
				// to string form when cells are rebuilt below.
				pos.stateValue = Integer.parseInt(cellInfo.color);
				cells.add(pos);
			}
		}
		
		ArrayList<Piece> piecesRM = new ArrayList<Piece>();
		// Each pass groups the whole cell list again and appends, so a mergeCount of 2 gives two
		// groupings of the same cells.
		for (int i = 0; i < mergeCount; i++) {
			Collection<Piece> pieceList = PieceGrouper.splitIntoGroups(cells,levelDefinition.getPieceNum() - 1);
			piecesRM.addAll(pieceList);
		}
		
		ArrayList<MosaicPieceInfo> pieces = new ArrayList<>();
		for(Piece p : piecesRM){
			MosaicPieceInfo pieceInfo = new MosaicPieceInfo();
			ArrayList<MosaicGridInfo> cellInfoList = new ArrayList<>();
			for(Position pos : p.grids){
				MosaicGridInfo cellInfo = new MosaicGridInfo(pos.row, pos.col, pos.stateValue+"");
				cellInfo.pieceInfo = pieceInfo;
				cellInfoList.add(cellInfo);
			}
			pieceInfo.cells = cellInfoList;
			
			// Fills each cell's size and the piece's bounds.
			MosaicLevelLoader.computeBounds(pieceInfo, levelDefinition.tileWidth, levelDefinition.tileHeight);
			
			pieces.add(pieceInfo);
		}
		
		return pieces;
	}
		
}
