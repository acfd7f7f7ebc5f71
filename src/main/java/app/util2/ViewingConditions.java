/*
 * Precomputes one shared set of viewing parameters, DEFAULT, in the static initializer. It uses
 * StatusLogger's reference white, luminance function and conversion matrix. Instances otherwise
 * just hold the values passed to the constructor, although the contents of the rgbDFactors array
 * can still be changed.
 */
package app.util2;

public final class ViewingConditions
{
  public static final ViewingConditions DEFAULT;
  public final float backgroundRatio;
  public final float whitePointAchromatic;
  public final float nonlinearBrightness;
  public final float chromaticInductionBase;
  public final float surround;
  public final float chromaticInduction;
  public final float[] rgbDFactors;
  public final float luminanceFactor;
  public final float luminanceFactorRoot;
  public final float exponentialBase;

  static
  {
    float[] xyzWhitePoint = StatusLogger.referenceWhite;

    // Adapting luminance comes from StatusLogger.luminanceOf(50) scaled by a fixed factor.
    // backgroundRatio is that same luminance divided by the white point's Y.
    float adaptingLuminance = (float)(StatusLogger.luminanceOf(50.0F) * 63.66197723675813D / 100.0D);

    float backgroundRatio = StatusLogger.luminanceOf(50.0F) / xyzWhitePoint[1];
    float backgroundFactor = (float)Math.sqrt(backgroundRatio) + 1.48F;
    float surroundFactor = 1.0F;
    float c = surroundFactor >= 0.9D ? 0.69F : 0.655F;

    // The degree of adaptation d is clamped to [0, 1]. A d of 1 makes each rgbD factor 100 over
    // the channel's white response, and a d of 0 makes it 1.
    float d = (1.0F - (float)Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * surroundFactor;
    double degree = d;
    if (degree > 1.0D)
      d = 1.0F;
    else if (degree < 0.0D) {
      d = 0.0F;
    }

    float[][] matrix = StatusLogger.conversionMatrix;
    // Channel responses of the reference white: each is the white point multiplied by one row of
    // the conversion matrix.
    float rT = xyzWhitePoint[0] * matrix[0][0] + xyzWhitePoint[1] * matrix[0][1] + xyzWhitePoint[2] * matrix[0][2];
    float gT = xyzWhitePoint[0] * matrix[1][0] + xyzWhitePoint[1] * matrix[1][1] + xyzWhitePoint[2] * matrix[1][2];
    float bT = xyzWhitePoint[0] * matrix[2][0] + xyzWhitePoint[1] * matrix[2][1] + xyzWhitePoint[2] * matrix[2][2];
    float rD = d * (100.0F / rT) + 1.0F - d;
    float gD = d * (100.0F / gT) + 1.0F - d;
    float bD = d * (100.0F / bT) + 1.0F - d;
    float[] rgbDFactors = {rD, gD, bD};
    // k, its fourth power and 1 minus that power blend the adapting luminance with its cube root
    // to form luminanceFactor.
    float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);

    float kPow4 = k * k * k * k;
    float kPow4Inverse = 1.0F - kPow4;

    float luminanceFactor = kPow4 * adaptingLuminance + 0.1F * kPow4Inverse * kPow4Inverse * (float)Math.cbrt(5.0D * adaptingLuminance);
    float luminanceFactorRoot = (float)Math.pow(luminanceFactor, 0.25D);
    float nbb = 0.725F / (float)Math.pow(backgroundRatio, 0.2D);
    float rAdaptedResponse = (float)Math.pow(luminanceFactor * rD * rT / 100.0D, 0.42D);
    float gAdaptedResponse = (float)Math.pow(luminanceFactor * gD * gT / 100.0D, 0.42D);

    float bAdaptedResponse = (float)Math.pow(luminanceFactor * bD * bT / 100.0D, 0.42D);

    // Compression maps a response x to 400x/(27.13 + x), so the result stays below 400; x = 27.13
    // gives 200.
    float rAdaptedComressed = 400.0F * rAdaptedResponse / (27.13F + rAdaptedResponse);
    float gAdaptedComressed = 400.0F * gAdaptedResponse / (27.13F + gAdaptedResponse);
    float bAdaptedComressed = 400.0F * bAdaptedResponse / (27.13F + bAdaptedResponse);

    float rgbAChromatic = (2.0F * rAdaptedComressed + gAdaptedComressed + 0.05F * bAdaptedComressed) * nbb;
    // The arguments follow the constructor's order, not the local names: nbb fills both the third
    // and fourth slots, c goes to surround, and surroundFactor goes to chromaticInduction.
    DEFAULT = new ViewingConditions(backgroundRatio, rgbAChromatic, nbb, nbb, c, surroundFactor, rgbDFactors, luminanceFactor, luminanceFactorRoot, backgroundFactor);
  }

  public ViewingConditions(float backgroundRatio, float whitePointAchromatic, float surroundParameter, float chromaticInductionFactor, float surround, float chromaticInduction, float[] rgbDFactors, float luminanceFactor, float luminanceFactorRoot, float exponentialBase)
  {
    this.backgroundRatio = backgroundRatio;
    this.whitePointAchromatic = whitePointAchromatic;
    this.nonlinearBrightness = surroundParameter;
    this.chromaticInductionBase = chromaticInductionFactor;
    this.surround = surround;
    this.chromaticInduction = chromaticInduction;
    this.rgbDFactors = rgbDFactors;
    this.luminanceFactor = luminanceFactor;
    this.luminanceFactorRoot = luminanceFactorRoot;
    this.exponentialBase = exponentialBase;
  }
}
