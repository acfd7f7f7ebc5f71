package loader;

import app.game.TiledMapLoader;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Reader of polygon level maps: the image layer "image" and the object layers whose names start
 * with "polygons" (one per piece layer).
 */
public class TiledMapReader extends TiledMapLoader {

    public TiledMapReader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public List<String> listImageLayerNames() {
        List<String> result = new ArrayList<String>();
        // Only the image layer named "image" is read.
        result.add("image");
        return result;
    }

    /**
     * The map's "polygons..." layers, in map order; read after the map is loaded.
     */
    @Override
    public List<String> listObjectLayerNames() {
        List<String> result = new ArrayList<String>();
        // Keeps map order and drops any layer not starting with "polygons", the same filter
        // LevelMapLoader applies.
        for (String name : layerNames) {
            if (name.startsWith("polygons")) {
                result.add(name);
            }
        }
        return result;
    }
}
