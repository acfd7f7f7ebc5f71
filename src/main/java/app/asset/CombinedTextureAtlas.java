package app.asset;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * A texture atlas resource (type "Texture" in resources.xml): a libGDX atlas file and its page images.
 */
public class CombinedTextureAtlas extends TextureAtlas {

    /**
     * The atlas pages and regions come from data, as libGDX's TextureAtlas loads them.
     */
    public CombinedTextureAtlas(TextureAtlasData data) {
        super(data);
    }
}
