package app.ui2;

import com.badlogic.gdx.graphics.Color;

/**
 * Colours the game gives to values and states.
 */
public class ColorConstants {
    /** A gain. */
    public static final Color positiveColor = new Color(0.2f, 0.75f, 0.2f, 1f);
    /** A loss. */
    public static final Color negativeColor = new Color(0.9f, 0.2f, 0.2f, 1f);
    /** The tint of a completed item (a month whose cups are all won). */
    public static final Color COMPLETED = new Color(1f, 0.84f, 0f, 1f);
    /** The dive shield's bar. */
    public static final Color shieldColor = new Color(0.3f, 0.6f, 1f, 1f);
}
