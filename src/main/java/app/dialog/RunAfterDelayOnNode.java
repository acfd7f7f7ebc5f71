/*
 * When run, adds a half-second delay action to the dive success dialog and then calls the optional
 * completion callback, skipping it when it is null.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class RunAfterDelayOnNode implements Runnable {
    public final DiveSuccessDialog node;
    public final Runnable callback;

    public RunAfterDelayOnNode(DiveSuccessDialog target, Runnable onComplete) {
        this.node = target;
        this.callback = onComplete;
    }

    @Override
    public void run() {
        node.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.run();
                }
            }
        })));
    }
}
