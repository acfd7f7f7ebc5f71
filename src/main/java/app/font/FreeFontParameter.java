package app.font;

import com.badlogic.gdx.graphics.Color;

/**
 * How a FreeFont is drawn: size in pixels, colour, bold, and the TrueType file it comes from.
 */
public class FreeFontParameter {
    /**
     * Defaults: 16 pixels, white, not bold.
     */
    public int size = 16;
    public Color color = Color.WHITE;
    public boolean bold;
    /** The TrueType file; freefonts.xml names one per font or per language, else this default. */
    public String ttfFilePath = "fonts/default.ttf";
}
