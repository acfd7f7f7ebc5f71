package app.loader;

import app.asset.CombinedTextureAtlas;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

/**
 * Loads a CombinedTextureAtlas from a libGDX atlas file; the page images lie beside it.
 */
public class CombinedTextureAtlasLoader extends SynchronousAssetLoader<CombinedTextureAtlas, CombinedTextureAtlasLoader.Parameter> {

    public CombinedTextureAtlasLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public CombinedTextureAtlas load(AssetManager assetManager, String fileName, FileHandle file, Parameter parameter) {
        return new CombinedTextureAtlas(new TextureAtlas.TextureAtlasData(file, file.parent(), false));
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, Parameter parameter) {
        return null;
    }

    public static class Parameter extends AssetLoaderParameters<CombinedTextureAtlas> {
        /** The file's key as the callers name it; the files shipped are plain, so it is not read. */
        public String key;
    }
}
