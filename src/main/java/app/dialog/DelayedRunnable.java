/*
 * Defers a callback. When run, it queues on the target dialog an action sequence that waits 0.5
 * seconds and then calls onFinish if it is not null. The wait only advances as the dialog's
 * actions are updated, so nothing fires until then.
 */
package app.dialog;

import dialogs.RestaurantSuccessDialog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class DelayedRunnable implements Runnable {
    public final RestaurantSuccessDialog target;
    public final Runnable onFinish;

    public DelayedRunnable(RestaurantSuccessDialog target, Runnable onFinish) {
        this.target = target;
        this.onFinish = onFinish;
    }

    @Override
    public void run() {
        target.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (DelayedRunnable.this.onFinish != null) {
                    DelayedRunnable.this.onFinish.run();
                }

            }
        })));
    }
}
