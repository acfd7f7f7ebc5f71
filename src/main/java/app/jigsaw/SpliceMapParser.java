/*
 * Configures the base tiled map loader for jigsaw maps: it names the single tile layer, image
 * layer and tileset to read, "splices", "image" and "colors", and takes the grid size from the
 * splices layer. LevelDefinitionLoader reads cells and the background through these same names.
 */
package app.jigsaw;

import app.game.TiledMapLoader;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼图地图文件的解析类
 *
 */
public class SpliceMapParser extends TiledMapLoader{
	public SpliceMapParser(FileHandleResolver fileHandleResolver) {
		super(fileHandleResolver);
	}

	@Override
	public List<String> listTileLayerNames() {
		List<String> result = new ArrayList<String>();
        result.add("splices");
        return result;
	}

	@Override
	public List<String> listImageLayerNames() {
		List<String> result = new ArrayList<String>();
        result.add("image");
        return result;
	}

	@Override
	public List<String> listTileSetNames() {
		List<String> result = new ArrayList<String>();
        result.add("colors");
        return result;
	}

	@Override
	public void resetSize() {
		 // The map must have a tile layer named splices, or this lookup fails with a null or cast
		 // error.
		 TiledMapTileLayer layer = (TiledMapTileLayer) tiledMap.getLayers().get("splices");
	        sizeX = layer.getWidth();
	        sizeY = layer.getHeight();
	}

}
