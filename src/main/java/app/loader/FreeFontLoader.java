/*
 * Plugs FreeFont into the AssetManager: load turns the FreeFontParameter's size, colour and bold
 * flag into a FreeType parameter, widens the character set, then has a one-off generator render
 * the font and frees that generator. The parameter argument must not be null, since load reads its
 * fontParameter straight away.
 */
package app.loader;

import app.font.FreeFont;
import app.font.FreeFontListener;
import app.font.FreeFontParameter;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Array;

/**
 * Draws a FreeFont from the TrueType file of its FreeFontParameter, with the basic Latin characters plus
 * appendText. The asset's name is the font's name; no file of that name is read.
 */
public class FreeFontLoader extends SynchronousAssetLoader<FreeFont, FreeFontLoader.Parameter> {

    public FreeFontLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public FreeFont load(AssetManager assetManager, String fileName, FileHandle file, Parameter parameter) {
        FreeFontParameter fontParameter = parameter.fontParameter;
        // Overriding newBitmapFont makes generateFont build a FreeFont instead of a plain
        // BitmapFont, which is what lets the cast further down succeed.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(resolve(fontParameter.ttfFilePath)) {
            @Override
            protected BitmapFont newBitmapFont(BitmapFont.BitmapFontData data, Array<TextureRegion> pageRegions, boolean integer) {
                return new FreeFont(data, pageRegions, integer);
            }
        };
        FreeTypeFontGenerator.FreeTypeFontParameter ttfParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        ttfParameter.size = fontParameter.size;
        ttfParameter.color = fontParameter.color;
        if (fontParameter.bold) {
            // thickens the strokes by a border of the text's own colour
            ttfParameter.borderWidth = 1;
            ttfParameter.borderColor = fontParameter.color;
        }
        // A character is appended only when it is not already in the set, so repeats collapse:
        // appendText "ééa" adds 'é' once and skips 'a', which the basic Latin set already holds.
        if (parameter.appendText != null) {
            for (char ch : parameter.appendText.toCharArray()) {
                if (ttfParameter.characters.indexOf(ch) < 0) {
                    ttfParameter.characters += ch;
                }
            }
        }
        // Linear filtering on both sides keeps glyphs smooth when the font is drawn scaled up or
        // down.
        ttfParameter.minFilter = Texture.TextureFilter.Linear;
        ttfParameter.magFilter = Texture.TextureFilter.Linear;
        FreeFont font = (FreeFont) generator.generateFont(ttfParameter);
        // The finished font does not use the generator, so its FreeType resources are freed at
        // once.
        generator.dispose();
        return font;
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, Parameter parameter) {
        // The TrueType file is resolved directly inside load rather than queued as a dependency.
        return null;
    }

    public static class Parameter extends AssetLoaderParameters<FreeFont> {
        public FreeFontListener listener;
        public FreeFontParameter fontParameter;
        /** Characters the font must hold besides the basic Latin ones. */
        public String appendText;
    }
}
