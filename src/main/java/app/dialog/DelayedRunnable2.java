/*
 * When run, adds a half-second delay action to the target dialog and then runs the wrapped action,
 * skipping it when null; the delay only advances while the target's act is being called.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class DelayedRunnable2 implements Runnable {
    public final PkSuccessDialog target;
    public final Runnable action;

    public DelayedRunnable2(PkSuccessDialog target, Runnable action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void run() {
        target.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (action != null) {
                    action.run();
                }
            }
        })));
    }
}
