package actions;

import java.util.List;

import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.Align;

/**
 * Moves the actor's centre along a Catmull-Rom curve through points (the first and last points
 * given twice so the curve starts and ends on them), optionally turning it along the curve
 * (rotationOffset added to the direction's angle).
 */
public class PathAction extends TemporalAction {
    public List<Vector2> points;
    public boolean rotate;
    public float rotationOffset;
    private CatmullRomSpline<Vector2> path;
    private final Vector2 position = new Vector2();
    private final Vector2 direction = new Vector2();

    @Override
    protected void begin() {
        // With continuous false the curve spans points[1] to points[n-2], so at least four points
        // are needed. It is built from the points as they are when the action begins.
        path = new CatmullRomSpline<Vector2>(points.toArray(new Vector2[0]), false);
    }

    @Override
    protected void update(float percent) {
        // percent runs 0 to 1 over the duration, after the interpolation.
        path.valueAt(position, percent);
        // Align.center puts the actor's centre on the curve, not its lower-left corner.
        target.setPosition(position.x, position.y, Align.center);
        if (rotate) {
            path.derivativeAt(direction, percent);
            // angleDeg of the tangent is 0 when moving right and grows counterclockwise.
            target.setRotation(direction.angleDeg() + rotationOffset);
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Cleared for pool reuse; points must be set again before the next use.
        points = null;
        path = null;
        rotate = false;
        rotationOffset = 0;
    }
}
