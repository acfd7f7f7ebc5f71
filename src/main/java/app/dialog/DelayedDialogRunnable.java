/*
 * When run, adds to the dive success dialog an action that waits 0.5 seconds and then runs
 * onComplete, skipping it when it is null.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class DelayedDialogRunnable implements Runnable {

	public final DiveSuccessDialog target;
	public final Runnable onComplete;

	public DelayedDialogRunnable(DiveSuccessDialog target, Runnable onComplete) {
		this.target = target;
		this.onComplete = onComplete;
	}

	@Override
	public void run() {
		target.addAction(Actions.sequence(Actions.delay(0.5F), Actions.run(new Runnable() {
			@Override
			public void run() {
				if (onComplete != null) {
					onComplete.run();
				}
			}
		})));
	}
}
