// Stand-in for androidx.core CamUtils (renamed into this package); only the members this project uses.
package app.util2;

public class StatusLogger {
    /** CIE D65 white point, XYZ with Y = 100. */
    public static final float[] referenceWhite = {95.047f, 100.0f, 108.883f};

    /** CAT16 matrix from XYZ to cone responses (Li et al., 2017). */
    public static final float[][] conversionMatrix = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}
    };

    /** Relative luminance Y (0-100) of a CIE L* lightness. */
    public static float luminanceOf(float lstar) {
        float fy = (lstar + 16f) / 116f;
        float cube = fy * fy * fy;
        return 100f * (cube > 216f / 24389f ? cube : lstar / (24389f / 27f));
    }
}
