package customer;

import java.util.List;

import crowd.Crowd;

/**
 * A served customer is happy: its speech bubble shows the icons instead of the dishes.
 */
public class CrowdHappyRunnable implements Runnable {
    public final Crowd crowd;
    public final List<String> icons;

    public CrowdHappyRunnable(Crowd crowd, List<String> icons) {
        this.crowd = crowd;
        this.icons = icons;
    }

    @Override
    public void run() {
        // Only the images change, and the bubble resizes to them. Visibility, scale and talking
        // stay as they are.
        if (crowd.speechBubble != null) {
            crowd.speechBubble.setImages(icons);
        }
    }
}
