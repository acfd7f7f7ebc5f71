/*
 * Turns a tiled map into a JigsawLevelData: it reads tile size, grid size and background image
 * from the map, creates one PieceActor per non-null cell of the "splices" layer, and groups cells
 * into JigsawPieceData pieces with floodFill, where a piece is a four-way connected run of cells
 * sharing one splice value. Each cell is checked against the background pixels and marked hasHole
 * if any pixel under it is fully transparent. Each piece records its inclusive grid bounds and
 * tile size, and applyProperties then copies optional map properties onto the result.
 */
package app.jigsaw;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import cn.lorrolix.choosePuzzle.entity.TiledMapDefinition;

import app.jigsaw.data.JigsawLevelData;
import app.jigsaw.data.JigsawPieceData;
import app.jigsaw.data.PieceActor;
import loader.AssetLevelLoaderBase;
import app.mosaic.MosaicGridMap;
import app.util.DelegatingHandler;
import app.util.ActorFactory;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.GridPoint2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevelDefinitionLoader extends AssetLevelLoaderBase {

	public LevelDefinitionLoader() {
		super(1);
	}

	@Override
	public BaseLevelDataDefinition loadLevel(String filepath, FileHandleResolver resolver) {
		//1.加载地图文件，设置图片文件
		JigsawLevelData levelDefinition;
        TiledMapDefinition map;
        String background;
        {
            levelDefinition = new JigsawLevelData();
            map = new SpliceMapParser(resolver).loadLevelData(filepath);
            // The map must carry tilewidth and tileheight as string values holding plain integers,
            // or the cast or Integer.parseInt throws.
            int tileWidth = Integer.parseInt((String) map.getPropertyMap().get("tilewidth"));
            int tileHeight = Integer.parseInt((String) map.getPropertyMap().get("tileheight"));

            Map<String, Object> bg = map.getImageLayerData("image");
            // A map without an "image" layer passes null to resolveImagePath instead of failing
            // here.
            background = resolveImagePath(bg!=null ? (String) bg.get("source") : null);

            levelDefinition.tileWidth = tileWidth;
            levelDefinition.tileHeight = tileHeight;
            levelDefinition.sizeX = map.getSizeX();
            levelDefinition.sizeY = map.getSizeY();
            levelDefinition.setImage(background);
        }

		//2.加载图片像素
		TextureRegion tr = ActorFactory.loadTextureRegion(background);
		Pixmap pixmap = DelegatingHandler.getInstance().getPixmap(tr.getTexture());
		
		//3.扫描splice图层，建立关联扫描起来的PieceActor的碎块
		MosaicGridMap mosaicGrid = new MosaicGridMap(1);
		int sizeX = map.getSizeX();
		int sizeY = map.getSizeY();
		int minX=Integer.MAX_VALUE, maxX=0, minY=Integer.MAX_VALUE, maxY=0;
		Map<String, PieceActor> firstPiecesMap = new HashMap<String, PieceActor>();
		
		Map<GridPoint2, PieceActor> pieces = new HashMap<GridPoint2, PieceActor>();
		for (int x = 0; x < map.getSizeX(); x++) {
			for (int y = 0; y < map.getSizeY(); y++) {
				String splice = map.getLayerValue(x, y, "splices");
				if (splice != null) {
					PieceActor pa = new PieceActor(x, y, splice);
					pieces.put(new GridPoint2(x,y), pa);
					
					// Cells are scanned column by column from x 0, and from y 0 within a column,
					// so the first cell kept for a value has the smallest x, then the smallest y.
					if (!firstPiecesMap.containsKey(splice)) {
						firstPiecesMap.put(splice, pa);
					}
					
					minX= x<minX ? x : minX;
					maxX= x>maxX ? x : maxX;
					minY= y<minY ? y : minY;
					maxY= y>maxY ? y : maxY;
				}
			}
		}
		
		//2.将碎块设置到矩阵
		switch(mosaicGrid.index) {
		case 0: {
			mosaicGrid.cells = pieces;
			break;
		}
		default: { //注意：此时的y轴向上为正。
			mosaicGrid.cells = pieces;
			break;
		}
		}
		
		//3.扫描关联块，从而确定实际的拼图
		List<JigsawPieceData> solutionLayers = new ArrayList<JigsawPieceData>();
		// One piece per connected region of the same splice value: the first cell of each value
		// seeds first, then any cell not yet in a piece seeds another region of its value.
		List<PieceActor> seeds = new ArrayList<PieceActor>(firstPiecesMap.values());
		// The first cells appear twice in seeds, once from each map; the pieceData check below
		// skips that second visit as well as every cell a flood fill already claimed. HashMap
		// iteration order decides the order of the pieces list.
		seeds.addAll(pieces.values());
		for(PieceActor pa : seeds) {
			if(pa.pieceData != null) {
				continue;
			}
			List<PieceActor> tileActors = new ArrayList<PieceActor>();
			// The seed must be in the list before floodFill runs, or a neighbour's recursion would
			// add it a second time.
			tileActors.add(pa);
			floodFill(mosaicGrid, tileActors, pa);
			
			JigsawPieceData jpd = new JigsawPieceData();
			jpd.pieces = tileActors;
			for(PieceActor pieceActor : tileActors) {
				pieceActor.pieceData = jpd;
			}
			
			//给关联碎块指定实际的碎块宽、高，同时使用像素图凸出碎块空洞
			int minX2=Integer.MAX_VALUE, maxX2=0, minY2=Integer.MAX_VALUE, maxY2=0;
			for(PieceActor pieceActor : jpd.pieces) {
				pieceActor.pieceWidth = levelDefinition.tileWidth;
				pieceActor.pieceHeight = levelDefinition.tileHeight;
				
				final int srcX = pieceActor.gridX * levelDefinition.tileWidth;
				// Grid y counts up from the bottom while image rows count down from the top, so
				// the row is flipped: with sizeY 4 and tileHeight 32, gridY 0 starts at pixel row
				// 96 and gridY 3 at row 0.
				final int srcY = (levelDefinition.sizeY - pieceActor.gridY - 1) * levelDefinition.tileHeight;
				
				Color color = new Color();
				for(int i=0;i<levelDefinition.tileWidth;i++) {
					for(int j=0;j<levelDefinition.tileHeight;j++) {
						//由于是从图形文件中提取像素点，因此y轴为自上而下，而我们使用的y轴向上。因此需要反一下。
						int c = pixmap.getPixel(
								tr.getRegionX() + srcX + i,
								levelDefinition.tileHeight - 1 - j + tr.getRegionY() + srcY);
						Color.rgba8888ToColor(color, c);
						// One fully transparent pixel is enough to mark the cell; the break leaves
						// only the j loop, so the i loop keeps scanning, but hasHole never goes
						// back to false.
						if(color.a==0) {
							pieceActor.hasHole = true;
							break;
						}
					}
				}
                // Bounds are in grid cells and inclusive; SplicedTextureLoader turns them into a
                // pixmap size of (max - min + 1) tiles.
                minX2=pieceActor.gridX < minX2 ? pieceActor.gridX : minX2;
                maxX2=pieceActor.gridX > maxX2 ? pieceActor.gridX : maxX2;
                minY2=pieceActor.gridY < minY2 ? pieceActor.gridY : minY2;
                maxY2=pieceActor.gridY > maxY2 ? pieceActor.gridY : maxY2;
			}
			
			jpd.minX = minX2;
			jpd.maxX = maxX2;
			jpd.minY = minY2;
			jpd.maxY = maxY2;
	        jpd.tileWidth = levelDefinition.tileWidth;
	        jpd.tileHeight = levelDefinition.tileHeight;
			solutionLayers.add(jpd);
		}

		levelDefinition.pieces = solutionLayers;

		//4.更新可选属性至levelDefinition
		applyProperties(map, levelDefinition);
		return levelDefinition;
	}
	
	/**
	 * Recursive four-way fill: for each neighbour above, below, left and right whose splice value
	 * equals this cell's and which is not yet in tileActors, it appends the neighbour and recurses
	 * from it, so on return the list holds the whole connected region. The caller owns the list
	 * and must already have added the start cell; neighbours are looked up through the grid map
	 * whose cells the caller set to the scanned pieces.
	 */
	public final void floodFill(MosaicGridMap mosaicMapSplices, List<PieceActor> tileActors, PieceActor tilePiece) {
		{
			PieceActor up = mosaicMapSplices.getPieceActor(tilePiece.gridX, tilePiece.gridY+1);
			PieceActor down = mosaicMapSplices.getPieceActor(tilePiece.gridX, tilePiece.gridY-1);
			PieceActor left = mosaicMapSplices.getPieceActor(tilePiece.gridX-1, tilePiece.gridY);
			PieceActor right = mosaicMapSplices.getPieceActor(tilePiece.gridX+1, tilePiece.gridY);
			
			// spliceValue is never null here, since the scan creates actors only for non-null
			// layer values.
			if(up != null && up.spliceValue.equals(tilePiece.spliceValue) && !tileActors.contains(up)) {
				tileActors.add(up);
				floodFill(mosaicMapSplices, tileActors, up);
			}
			if(down != null && down.spliceValue.equals(tilePiece.spliceValue) && !tileActors.contains(down)) {
				tileActors.add(down);
				floodFill(mosaicMapSplices, tileActors, down);
			}
			if(left != null && left.spliceValue.equals(tilePiece.spliceValue) && !tileActors.contains(left)) {
				tileActors.add(left);
				floodFill(mosaicMapSplices, tileActors, left);
			}
			if(right != null && right.spliceValue.equals(tilePiece.spliceValue) && !tileActors.contains(right)) {
				tileActors.add(right);
				floodFill(mosaicMapSplices, tileActors, right);
			}
		}
	}
}
