package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;

import app.util.ActorUtil;

/**
 * A bar that fills as an amount grows to value (e.g. seconds of a dive or of a shield), drawn
 * from "core/progressBg" and "core/progressFill" with the fill tinted by color.
 */
public class ProgressBar extends TextureProgressBar {
    /** The amount at which the bar is full. */
    public float value = 1;
    /** The fill's colour. */
    public Color color = Color.WHITE;

    public ProgressBar() {
        super(0, ActorUtil.getTextureRegion("core/progressBg"), ActorUtil.getTextureRegion("core/progressFill"));
    }

    /**
     * Fills the bar to amount out of value.
     */
    public void setPercent(float amount) {
        // amount is in value's units, not a percent: with value 30, setPercent(15) fills half the
        // bar.
        setProgress(amount);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // value and color are copied into the bar on every draw, so changes to them show on the
        // next frame with no setter.
        maxValue = value;
        progressColor.set(color);
        super.draw(batch, parentAlpha);
    }
}
