package widget;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The backdrop a game screen may show behind a finished level (the actor named "successBg").
 */
public class SuccessBackground extends Group {
}
