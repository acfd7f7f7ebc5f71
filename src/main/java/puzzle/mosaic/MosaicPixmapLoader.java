/*
 * Builds MosaicLevelData in the two libGDX loader stages. loadAsync renders one pixmap per piece,
 * first for the definition's own pieces and then for the pieces PieceBuilder.buildPieces regroups.
 * Each set is painted from a freshly shuffled texture list, and both maps are kept in the pixmaps
 * field. loadSync then wraps each cached pixmap in a MosaicPieceActor to make the top and bottom
 * piece lists. loadSync reads what loadAsync stored, so one instance holds one level's pixmaps at
 * a time.
 */
package puzzle.mosaic;

import app.mosaic.MosaicGridInfo;
import app.mosaic.MosaicJigsawDefinition;
import app.mosaic.MosaicLevelData;
import app.mosaic.MosaicPieceActor;
import app.mosaic.MosaicPieceInfo;
import puzzle.PuzzlePiece;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import cn.lorrolix.choosePuzzle.entity.TextureRegionData;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MosaicPixmapLoader extends AsynchronousAssetLoader<MosaicLevelData,MosaicPixmapLoader.MosaicLoaderParameters> {
	public PixmapCache pixmaps = new PixmapCache();

	public MosaicPixmapLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String s, FileHandle f, MosaicLoaderParameters params) {
		// No other asset has to load first.
		return null;
	}

	@Override
	public void loadAsync(AssetManager am, String s, FileHandle f, MosaicLoaderParameters params) {
		try {
			// levelData must be a MosaicJigsawDefinition; any failure here is rethrown as a
			// GdxRuntimeException naming the asset.
			MosaicJigsawDefinition jigsawDef = (MosaicJigsawDefinition) params.levelData;
			List<TextureRegionData> textures = params.textures;
			
			// The shuffle reorders the caller's list in place. The second shuffle lets the bottom
			// pieces draw textures in a different order.
			Collections.shuffle(textures);
			Map<MosaicPieceInfo, Pixmap> piecePixmaps = renderPieces(jigsawDef.pieces, jigsawDef, textures);
			
			List<MosaicPieceInfo> bottomPieces = PieceBuilder.buildPieces(jigsawDef, params.pieceCount);
			Collections.shuffle(textures);
			Map<MosaicPieceInfo, Pixmap> bottomPixmaps = renderPieces(bottomPieces, jigsawDef, textures);
			
			pixmaps.piecePixmaps = piecePixmaps;
			pixmaps.layerPixmaps = bottomPixmaps;
			
		} catch (Exception e) {
			throw new GdxRuntimeException("Couldn't load mosaic level: " + s, e);
		}
	}

	@Override
	public MosaicLevelData loadSync(AssetManager am, String file, FileHandle f, MosaicLoaderParameters params) {
		MosaicLevelData levelData = new MosaicLevelData();
		
		ArrayList<PuzzlePiece> pieces = new ArrayList<>();
		ArrayList<PuzzlePiece> bottomPieces = new ArrayList<>(); 
		
		// Iteration follows HashMap order, so the order of topPieces is unspecified.
		Iterator<MosaicPieceInfo> itr = pixmaps.piecePixmaps.keySet().iterator();
		while(itr.hasNext()){
			MosaicPieceInfo pieceInfo = itr.next();
			Pixmap pm = pixmaps.piecePixmaps.get(pieceInfo);
			PuzzlePiece pc = new MosaicPieceActor(pieceInfo, pm);
			pieces.add(pc);
		}
		levelData.topPieces = pieces;
		
		itr = pixmaps.layerPixmaps.keySet().iterator();
		while(itr.hasNext()){
			MosaicPieceInfo pieceInfo = itr.next();
			Pixmap pm = pixmaps.layerPixmaps.get(pieceInfo);
			PuzzlePiece pc = new MosaicPieceActor(pieceInfo, pm);
			bottomPieces.add(pc);
		}
		levelData.bottomPieces = bottomPieces;
		
		return levelData;
	}
	
	public final Map<MosaicPieceInfo, Pixmap> renderPieces(List<MosaicPieceInfo> piecesInfo, MosaicJigsawDefinition jigsawDef, List<TextureRegionData> textures){
		
		HashMap<MosaicPieceInfo, Pixmap> pixmaps = new HashMap<>();
		// Piece i uses texture i modulo the texture count, so textures repeat once pieces
		// outnumber them; an empty texture list makes the modulo throw ArithmeticException.
		for(int i=0;i<piecesInfo.size();i++){
			MosaicPieceInfo pieceInfo = piecesInfo.get(i);
			TextureRegionData textureRegionData = textures.get(i%textures.size());
			
			//pixmap size covering the piece's bounding box
			float minPixmapX = (pieceInfo.maxCol-pieceInfo.minCol+1)*pieceInfo.tileWidth;
			float minPixmapY = (pieceInfo.maxRow-pieceInfo.minRow+1)*pieceInfo.tileHeight;
			Pixmap pixmap = new Pixmap((int)minPixmapX,(int)minPixmapY, Pixmap.Format.RGBA8888);
			for(MosaicGridInfo gridInfo : pieceInfo.cells){
				int pixmapGridX = gridInfo.posX - pieceInfo.minCol;
				
				int gridX = gridInfo.posX;
				int width = jigsawDef.tileWidth;
				int pixmapX = pixmapGridX*width;
				
				// Grid y grows upward while pixmap y grows downward, so rows flip: with maxRow 6,
				// a cell at posY 5 lands at pixmap row 1, y 32.
				int pixmapGridY = pieceInfo.maxRow - gridInfo.posY;
				
				int gridY = gridInfo.posY;
				// The source row is flipped against the whole map height. With sizeY 10 and posY
				// 5, gridOffsetY is 4 and y is 4 tile heights, so each piece cuts from the texture
				// the area it occupies in the full map.
				int gridOffsetY = jigsawDef.sizeY - gridY - 1;
				int height = jigsawDef.tileHeight;
				int y = gridOffsetY * height;
				int pixmapY = pixmapGridY * height;
				
				pixmap.drawPixmap(textureRegionData.getPixmap(), 
						textureRegionData.getRegionX() + gridX*width, 
						textureRegionData.getRegionY() + y, 
						jigsawDef.tileWidth, 
						jigsawDef.tileHeight, 
						pixmapX, pixmapY, 
						jigsawDef.tileWidth, 
						jigsawDef.tileHeight);
			}
			
			pixmaps.put(pieceInfo, pixmap);
		}
		
		return pixmaps;
	}

	public static class MosaicLoaderParameters extends AssetLoaderParameters<MosaicLevelData> {
		public BaseLevelDataDefinition levelData;
		public List<TextureRegionData> textures;
		/**
		 * Number of times buildPieces regroups the cells.
		 */
		public int pieceCount;//merge count
	}
	
	/**
	 * Carries the rendered pixmaps from loadAsync to loadSync; each load replaces both maps.
	 */
	public static class PixmapCache {
		public Map<MosaicPieceInfo, Pixmap> piecePixmaps;
		public Map<MosaicPieceInfo, Pixmap> layerPixmaps;
	}

}
