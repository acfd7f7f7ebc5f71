/*
 * Turns a tiled map into a mosaic jigsaw definition. loadLevel reads the tile size, image path and
 * grid size, then records each cell of the "splices" layer with its tile id. It groups 4-connected
 * cells of the same colour into pieces with floodFill and gives each piece its bounding box
 * through computeBounds. Last, findNeighbor flags each side of a cell that has no neighbour in the
 * same piece. The grouping must run before the side flags, because findNeighbor searches only one
 * piece's cell list.
 */
package puzzle.mosaic;

import app.mosaic.MosaicGridInfo;
import app.mosaic.MosaicGridMap;
import app.mosaic.MosaicJigsawDefinition;
import app.mosaic.MosaicPieceInfo;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import cn.lorrolix.choosePuzzle.entity.TiledMapDefinition;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.math.GridPoint2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MosaicLevelLoader extends loader.AssetLevelLoaderBase{
	public MosaicLevelLoader(){
		super(1);
	}
	
	@Override
	public BaseLevelDataDefinition loadLevel(String fileName,FileHandleResolver imageResolver) {
		MosaicJigsawDefinition levelDefinition = new MosaicJigsawDefinition();
		MosaicTiledMapReader levelDataReader = new MosaicTiledMapReader(imageResolver);
		TiledMapDefinition tiledMapDefinition = levelDataReader.loadLevelData(fileName);
		// Tile sizes are stored as string properties; a missing or non-numeric value makes
		// parseInt throw NumberFormatException.
		int tileWidth = Integer.parseInt((String)tiledMapDefinition.getPropertyMap().get("tilewidth"));
		int tileHeight = Integer.parseInt((String)tiledMapDefinition.getPropertyMap().get("tileheight"));
		
		Map<String, Object> attrs = tiledMapDefinition.getImageLayerData("image");
		// image stays null when the map has no "image" layer, and that null is what
		// resolveImagePath receives.
		String image = null;
		if(attrs!=null){
			image = (String)attrs.get("source");
		}
		image = resolveImagePath(image);
		
		levelDefinition.tileWidth = tileWidth;
		levelDefinition.tileHeight = tileHeight;
		levelDefinition.sizeX = tiledMapDefinition.getSizeX();
		levelDefinition.sizeY = tiledMapDefinition.getSizeY();
		levelDefinition.setImage(image);
		
		MosaicGridMap gridMaps = new MosaicGridMap(0);
		int sizeX = tiledMapDefinition.getSizeX();
		int sizeY = tiledMapDefinition.getSizeY();
		
		// firstGridInfoMap is keyed by tile id and allGridInfoMap by position; GridPoint2 defines
		// equals and hashCode, so a fresh GridPoint2 with the same coordinates finds the same
		// cell.
		HashMap<String,MosaicGridInfo> firstGridInfoMap = new HashMap<>();
		HashMap<GridPoint2,MosaicGridInfo> allGridInfoMap = new HashMap<>();
		
		//for safe computing
		int minRow = Integer.MAX_VALUE;
		int minCol = Integer.MAX_VALUE;
		// The max values start at 0, which holds because grid indices are never negative; if no
		// cell has a tile id, minCol and minRow stay Integer.MAX_VALUE.
		int maxRow = 0;
		int maxCol = 0;
		// i walks x and is tracked as a column, j walks y and is tracked as a row.
		for(int i=0;i<tiledMapDefinition.getSizeX();i++){
			for(int j=0;j<tiledMapDefinition.getSizeY();j++){
				//record grid info
				String tileGId = tiledMapDefinition.getLayerValue(i, j, "splices");
				// Cells where getLayerValue returns null are left out of both maps and so belong
				// to no piece.
				if(tileGId!=null){
					MosaicGridInfo gridInfo = new MosaicGridInfo(i, j, tileGId);
					allGridInfoMap.put(new GridPoint2(i, j), gridInfo);
					// Keeps the first cell seen per tile id as the seed of that colour's piece.
					if(!firstGridInfoMap.containsKey(tileGId)){
						firstGridInfoMap.put(tileGId, gridInfo);
					}
					
					if(i < minCol){
						minCol = i;
					}
					if(i > maxCol){
						maxCol = i;
					}
					if(j < minRow){
						minRow = j;
					}
					if(j > maxRow){
						maxRow = j;
					}
				}
			}
		}
		
		// Both branches install the same map, whatever index holds.
		switch (gridMaps.index) {
		case 0:
			gridMaps.cells=allGridInfoMap;
			break;
		default:
			gridMaps.cells=allGridInfoMap;
			break;
		}
		
		levelDefinition.minCol = minCol;
		levelDefinition.maxCol = maxCol;
		levelDefinition.minRow = minRow;
		levelDefinition.maxRow = maxRow;
		
		//separate pieces by connected cells of the same color
		ArrayList<MosaicPieceInfo> pieces = new ArrayList<>();
		// One piece per connected region of the same tile id: the first cell of each id seeds
		// first, then any cell not yet in a piece seeds another region of its id.
		ArrayList<MosaicGridInfo> seeds = new ArrayList<>(firstGridInfoMap.values());
		seeds.addAll(allGridInfoMap.values());
		for(MosaicGridInfo startGrid : seeds){
			// Cells already in a piece are skipped, which keeps the second pass over all cells
			// from building duplicates. Example: id "3" at (0,0), (0,1) and (0,3). The seed (0,0)
			// fills {(0,0),(0,1)}. (0,3) is not connected, so the all-cells pass seeds a second
			// piece with the same id. HashMap order decides which pieces come first.
			if(startGrid.pieceInfo != null){
				continue;
			}
			// The start cell goes in before floodFill, so the fill never adds it a second time.
			ArrayList<MosaicGridInfo> cells = new ArrayList<>();
			cells.add(startGrid);
			floodFill(gridMaps, cells, startGrid);
			
			MosaicPieceInfo pieceInfo = new MosaicPieceInfo();
			pieceInfo.cells = cells;
			for(MosaicGridInfo gridInfo : cells){
				gridInfo.pieceInfo = pieceInfo;
			}
			
			computeBounds(pieceInfo,tileWidth,tileHeight);
			
			pieces.add(pieceInfo);
		}
		levelDefinition.pieces = pieces;
		
		//mark the sides of each cell that have no neighbor in the same piece
		for(MosaicPieceInfo pieceInfo : pieces){
			List<MosaicGridInfo> cells = pieceInfo.cells;
			for(MosaicGridInfo cell : cells){
				// Top means posY+1, so a cell with no same-piece cell directly above gets topBlank
				// true.
				boolean isBound = findNeighbor(cell, cells, 1)==null;
				cell.topBlank = isBound;
				
				isBound = findNeighbor(cell, cells, 2)==null;
				cell.bottomBlank = isBound;
				
				isBound = findNeighbor(cell, cells, 3)==null;
				cell.leftBlank = isBound;
				
				isBound = findNeighbor(cell, cells, 4)==null;
				cell.rightBlank = isBound;
			}
		}
		
		applyProperties(tiledMapDefinition, levelDefinition);
		
		return levelDefinition;
	}
	
	/**
	 * Recursive depth-first fill that checks the cells at posY+1, posY-1, posX-1 and posX+1. Each
	 * one that exists, has an equal color and is not yet in cells is added, and the fill recurses
	 * from it. cells doubles as the visited set, so each check is a linear scan, and recursion
	 * depth can reach the region's cell count.
	 */
	public final void floodFill(MosaicGridMap gridMaps,List<MosaicGridInfo> cells,MosaicGridInfo startGrid){
		MosaicGridInfo grid = gridMaps.getCell(startGrid.posX,startGrid.posY+1);
		if(grid!=null && grid.color.equals(startGrid.color) && !cells.contains(grid)){
			cells.add(grid);
			floodFill(gridMaps,cells,grid);
		}
		
		grid = gridMaps.getCell(startGrid.posX,startGrid.posY-1);
		if(grid!=null && grid.color.equals(startGrid.color) && !cells.contains(grid)){
			cells.add(grid);
			floodFill(gridMaps,cells,grid);
		}
		
		grid = gridMaps.getCell(startGrid.posX-1,startGrid.posY);
		if(grid!=null && grid.color.equals(startGrid.color) && !cells.contains(grid)){
			cells.add(grid);
			floodFill(gridMaps,cells,grid);
		}
		
		grid = gridMaps.getCell(startGrid.posX+1,startGrid.posY);
		if(grid!=null && grid.color.equals(startGrid.color) && !cells.contains(grid)){
			cells.add(grid);
			floodFill(gridMaps,cells,grid);
		}
	}
	
	//1.top 2.bottom 3.left 4.right
	public final MosaicGridInfo findNeighbor(MosaicGridInfo startCell,List<MosaicGridInfo> neighborCandidates,int position){
		// Moves the start position one step, with top as posY+1, then scans the candidates for an
		// exact position match. An unknown position leaves x and y unchanged, so the start cell
		// itself is returned if it is a candidate. Returns null when no candidate sits there.
		float x = startCell.posX;
		float y = startCell.posY;
		switch (position) {
		case 1:
			y += 1;
			break;
		case 2:
			y -= 1;
			break;
		case 3:
			x -= 1;
			break;
		case 4:
			x += 1;
			break;
		default:
			break;
		}
		
		for(MosaicGridInfo cell : neighborCandidates){
			if(cell.posX == x && cell.posY == y){
				return cell;
			}
		}
		
		return null;
	}
	
	/**
	 * Static so PieceBuilder can reuse it. Sets each cell's size to the tile size and stores the
	 * piece's inclusive column and row range; cells at (2,5), (3,5) and (3,6) give minCol 2,
	 * maxCol 3, minRow 5, maxRow 6. An empty cell list leaves the mins at Integer.MAX_VALUE and
	 * the maxes at 0.
	 */
	public static void computeBounds(MosaicPieceInfo pieceInfo,int tileWidth,int tileHeight){
		List<MosaicGridInfo> cells = pieceInfo.cells;
		int minRow = Integer.MAX_VALUE;
		int minCol = Integer.MAX_VALUE;
		int maxRow = 0;
		int maxCol = 0;
		for(MosaicGridInfo gridInfo : cells){
			gridInfo.width= tileWidth;
			gridInfo.height = tileHeight;
			
			int x = gridInfo.posX;
			int y = gridInfo.posY;
			if(x<minCol){
				minCol = x;
			}
			
			if(x>maxCol){
				maxCol = x;
			}
			
			if(y<minRow){
				minRow = y;
			}
			
			if(y>maxRow){
				maxRow = y;
			}
		}
		
		pieceInfo.minCol = minCol;
		pieceInfo.maxCol = maxCol;
		pieceInfo.minRow = minRow;
		pieceInfo.maxRow = maxRow;
		pieceInfo.tileWidth = tileWidth;
		pieceInfo.tileHeight = tileHeight;
	}
}
