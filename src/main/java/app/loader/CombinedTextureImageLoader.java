package app.loader;

import app.asset.CombinedTextureImage;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/**
 * Loads a CombinedTextureImage from an image file (PNG or JPEG). When the mask file exists, its red channel
 * becomes the image's alpha.
 */
public class CombinedTextureImageLoader extends SynchronousAssetLoader<CombinedTextureImage, CombinedTextureImageLoader.Parameter> {

    public CombinedTextureImageLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public CombinedTextureImage load(AssetManager assetManager, String fileName, FileHandle file, Parameter parameter) {
        FileHandle maskFile = parameter != null && parameter.maskPath != null ? resolve(parameter.maskPath) : null;
        return new CombinedTextureImage(file, maskFile);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, Parameter parameter) {
        return null;
    }

    public static class Parameter extends AssetLoaderParameters<CombinedTextureImage> {
        /** The mask image giving the alpha; none when the file does not exist. */
        public String maskPath;
        /** The file's key as the callers name it; the files shipped are plain, so it is not read. */
        public String key;
    }
}
