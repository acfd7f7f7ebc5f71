package app.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Progress bar of a timed level: its value is the time passed, in seconds.
 */
public class TimeProgressBar extends TextureProgressBar {

    public TimeProgressBar(float progress0, TextureRegion baR, TextureRegion proR) {
        super(progress0, baR, proR);
    }

    public void setValue(int value) {
        // Only whole seconds can be set; the int widens to the bar's float progress.
        setProgress(value);
    }
}
