// Stand-in for androidx.core ComplexColorCompat (renamed into this package); only the members this project calls.
package app.util2;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Shader;

public class EffectUtil {
    private final Shader shader;
    private final ColorStateList colorStateList;
    private final int color;

    public EffectUtil(Shader shader, ColorStateList colorStateList, int color) {
        this.shader = shader;
        this.colorStateList = colorStateList;
        this.color = color;
    }

    /** Reads the colour resource as a colour state list. */
    public static EffectUtil inflate(Resources resources, int id, Resources.Theme theme) {
        // Colour stays 0 here; androidx uses the list's default colour.
        return new EffectUtil(null, resources.getColorStateList(id, theme), 0);
    }
}
