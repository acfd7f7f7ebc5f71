package app.util;

import com.badlogic.gdx.graphics.Color;

/**
 * Colour helpers.
 */
public class ColorUtil {

    /**
     * A colour from hex text, "RRGGBB" or "RRGGBBAA", with or without a leading '#'.
     */
    public static Color valueOf(String hex) {
        // Without an alpha part, alpha is 1. Example: "ff8000" gives red 1, green about 0.502,
        // blue 0, alpha 1.
        return Color.valueOf(hex);
    }
}
