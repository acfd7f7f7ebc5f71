package app.guide;

/**
 * Condition of a guide step. GeometryUtil.runCheck creates a checker by class name and asks
 * check(); runAfterCheck calls afterCheck() once the step has been shown.
 */
public abstract class GuideChecker {

    /** True when the guide step should be shown now. */
    public abstract boolean check();

    /** Runs after the step was shown; does nothing unless a checker records something. */
    public void afterCheck() {
    }
}
