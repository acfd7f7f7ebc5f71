package app.motion;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Moves the actor to (x, y) along a parabola: x goes straight, y rises by controlY above the
 * straight way at half time (sinks for a negative controlY).
 */
public class ParabolaMoveToAction extends TemporalAction {
    public float controlY;

    private float startX;
    private float startY;
    private float endX;
    private float endY;

    /**
     * The start is taken from the actor in begin, so this end point must be set before the action
     * starts.
     */
    public void setPosition(float x, float y) {
        endX = x;
        endY = y;
    }

    @Override
    protected void begin() {
        startX = target.getX();
        startY = target.getY();
    }

    @Override
    protected void update(float percent) {
        float x = startX + (endX - startX) * percent;
        // 4·p·(1−p) is 0 at both ends and 1 at p 0.5. So controlY 20 lifts the midpoint exactly 20
        // above the straight way.
        float y = startY + (endY - startY) * percent + 4 * controlY * percent * (1 - percent);
        target.setPosition(x, y);
    }
}
