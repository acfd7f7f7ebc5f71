/*
 * Sets up the shared tiled-map loading for mosaic levels by naming the one tile layer, image layer
 * and tileset to read. resetSize takes the grid size from the "splices" layer, so a map without
 * that layer fails there on a null layer.
 */
package puzzle.mosaic;

import app.game.TiledMapLoader;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;

import java.util.ArrayList;
import java.util.List;

public class MosaicTiledMapReader extends TiledMapLoader {
	
	public MosaicTiledMapReader(FileHandleResolver imageResolver){
		super(imageResolver);
	}
	
	@Override
	public List<String> listTileLayerNames() {
		ArrayList<String> result = new ArrayList<>();
		result.add("splices");
		return result;
	}
	
	@Override
	public List<String> listImageLayerNames() {
		ArrayList<String> result = new ArrayList<>();
		result.add("image");
		return result;
	}
	
	@Override
	public List<String> listTileSetNames() {
		ArrayList<String> result = new ArrayList<>();
		result.add("colors");
		return result;
	}
	
	@Override
	public void resetSize() {
		TiledMapTileLayer tiledLayer = (TiledMapTileLayer)tiledMap.getLayers().get("splices");
    	sizeX = tiledLayer.getWidth();
    	sizeY = tiledLayer.getHeight();
	}
}
