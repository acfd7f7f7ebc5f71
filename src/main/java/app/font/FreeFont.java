package app.font;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * A bitmap font drawn at load time from a TrueType file (type "FreeBitmapFont" in resources.xml).
 */
public class FreeFont extends BitmapFont {

    public FreeFont(BitmapFontData data, Array<TextureRegion> pageRegions, boolean integer) {
        // Built like any BitmapFont; only the drawn glyph data differs.
        super(data, pageRegions, integer);
    }
}
