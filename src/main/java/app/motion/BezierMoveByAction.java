package app.motion;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Moves the actor by (amountX, amountY) along a quadratic Bezier curve. The control point lies at
 * the share ratio of the straight way, raised (controlPointUp) or lowered by half the way's length.
 */
public class BezierMoveByAction extends TemporalAction {
    public float amountX;
    public float amountY;
    /** Where along the way the curve's control point sits, 0..1. */
    public float ratio = 0.5f;
    public boolean controlPointUp;

    private float lastX;
    private float lastY;

    @Override
    protected void begin() {
        lastX = 0;
        lastY = 0;
    }

    @Override
    protected void update(float percent) {
        // The bend grows with the way. A move by (6, 8) is 10 long, so the control point sits 5
        // above or below the straight way.
        float offset = (float) Math.sqrt(amountX * amountX + amountY * amountY) / 2f;
        float controlX = amountX * ratio;
        float controlY = amountY * ratio + (controlPointUp ? offset : -offset);
        float x = BezierMoveToAction.bezier(0, controlX, amountX, percent);
        float y = BezierMoveToAction.bezier(0, controlY, amountY, percent);
        // Moves by the change since the last frame rather than to a fixed point, so other moves of
        // the actor at the same time add up.
        target.moveBy(x - lastX, y - lastY);
        lastX = x;
        lastY = y;
    }
}
