package app.antique;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

import loader.TiledMapReader;

import java.util.List;

/**
 * Map reader that also reports the "tags" layer among its layer names.
 */
public class TaggedTiledMapLoader extends TiledMapReader {

	public TaggedTiledMapLoader(FileHandleResolver resolver) {
		super(resolver);
	}
	
	@Override
	public List<String> getLayerNames(){
		List<String> layerNames = super.getLayerNames();
		// Assumes super returns a list that can be changed, and that a "tags" layer exists when it
		// is read.
		layerNames.add("tags");
		return layerNames;
	}
}
