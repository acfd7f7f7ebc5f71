package app.asset;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

/**
 * A single-image texture resource (type "TextureImage" in resources.xml, e.g. a level picture), read from
 * an image file and, where one exists, its mask file.
 */
public class CombinedTextureImage extends Texture {

    public CombinedTextureImage(Pixmap pixmap) {
        super(pixmap);
    }
}
