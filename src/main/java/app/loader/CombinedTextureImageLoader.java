package app.loader;

import app.asset.CombinedTextureImage;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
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
        Pixmap source = new Pixmap(file);
        Pixmap pixmap = new Pixmap(source.getWidth(), source.getHeight(), Pixmap.Format.RGBA8888);
        pixmap.setBlending(Pixmap.Blending.None);
        pixmap.drawPixmap(source, 0, 0);
        source.dispose();
        FileHandle maskFile = parameter != null && parameter.maskPath != null ? resolve(parameter.maskPath) : null;
        if (maskFile != null && maskFile.exists()) {
            Pixmap mask = new Pixmap(maskFile);
            for (int y = 0; y < pixmap.getHeight(); y++) {
                for (int x = 0; x < pixmap.getWidth(); x++) {
                    int alpha = mask.getPixel(x, y) >>> 24;
                    pixmap.drawPixel(x, y, pixmap.getPixel(x, y) & 0xffffff00 | alpha);
                }
            }
            mask.dispose();
        }
        CombinedTextureImage texture = new CombinedTextureImage(pixmap);
        pixmap.dispose();
        return texture;
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, Parameter parameter) {
        return null;
    }

    public static class Parameter extends AssetLoaderParameters<CombinedTextureImage> {
        /** The mask image giving the alpha; none when the file does not exist. */
        public String maskPath;
        /** Key of an encrypted file; blank: the file is plain and read as it is. */
        public String key;
    }
}
