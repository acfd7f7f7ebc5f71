package app.motion;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Moves the actor to (x, y) along a quadratic Bezier curve. The control point lies at the share
 * ratio of the straight way, raised (controlPointUp) or lowered by half the way's length.
 */
public class BezierMoveToAction extends TemporalAction {
    /** Where along the way the curve's control point sits, 0..1. */
    public float ratio = 0.5f;
    public boolean controlPointUp;

    private float startX;
    private float startY;
    private float endX;
    private float endY;

    /**
     * This is the end point. The start is taken from the actor when the action begins, so the end
     * must be set before then.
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
        float dx = endX - startX;
        float dy = endY - startY;
        // From (0, 0) to (6, 8) the way is 10 long. With ratio 0.5 the control point is (3, 9)
        // raised or (3, -1) lowered.
        float offset = (float) Math.sqrt(dx * dx + dy * dy) / 2f;
        float controlX = startX + dx * ratio;
        float controlY = startY + dy * ratio + (controlPointUp ? offset : -offset);
        target.setPosition(bezier(startX, controlX, endX, percent), bezier(startY, controlY, endY, percent));
    }

    /** The point at t of the quadratic Bezier curve from p0 over the control point p1 to p2. */
    static float bezier(float p0, float p1, float p2, float t) {
        float u = 1 - t;
        // t 0 gives p0 and t 1 gives p2. At t 0.5 the result is p0/4 + p1/2 + p2/4.
        return u * u * p0 + 2 * u * t * p1 + t * t * p2;
    }
}
