/*
 * Loads named textures through LorroLix.resourceLoader and wraps them as scene2d drawing objects.
 * loadFlippedRegion and createImage both build on loadTextureRegion, so every result carries the
 * linear filter it sets and fails the same way on a missing name.
 */
package app.util;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.LorroLix;

import text.MessageFormatter;
import app.asset.CombinedTextureImage;

public class ActorFactory {

    public static TextureRegion loadTextureRegion(String name) {
        com.badlogic.gdx.graphics.Texture texture = LorroLix.resourceLoader.getAsset(name, CombinedTextureImage.class);
        // A null asset is turned into a RuntimeException carrying the name, so callers never
        // receive a null region.
        if (texture == null) throw new RuntimeException(MessageFormatter.format("texture not exist,name=", name));
        // Linear filtering is set on the shared texture itself, for both minification and
        // magnification, so it also affects other regions already made from it.
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureRegion tr = new TextureRegion(texture);
        return tr;
    }

    public static TextureRegion loadFlippedRegion(String name,boolean f1,boolean f2) {
        TextureRegion region = loadTextureRegion(name);
        // With either flag set, the region is copied before flipping; flip(false,false) leaves the
        // region as is.
        if (f1 || f2){
            region = new TextureRegion(region);
        }
        region.flip(f1,f2);
        return region;
    }

    public static Image createImage(String name) {
        TextureRegion tr = loadTextureRegion(name);
        Image image = new Image(tr);
        return image;
    }

}
