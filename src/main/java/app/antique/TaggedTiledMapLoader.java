/*
 * Extends TiledMapReader so the object layers it reads include one named "tags", added to the end
 * of the names the parent class reports.
 */
package app.antique;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

import loader.TiledMapReader;

import java.util.List;

public class TaggedTiledMapLoader extends TiledMapReader {

	public TaggedTiledMapLoader(FileHandleResolver resolver) {
		super(resolver);
	}
	
	@Override
	public List<String> listObjectLayerNames(){
		List<String> layerNames = super.listObjectLayerNames();
		layerNames.add("tags");
		return layerNames;
	}
}
