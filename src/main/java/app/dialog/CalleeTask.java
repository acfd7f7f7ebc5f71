/*
 * Runnable that tells the callee handler a dive level has ended; the dialog passed to the
 * constructor is not kept.
 */
package app.dialog;

import callee.CalleeHandler;

public class CalleeTask implements Runnable {
	public CalleeTask(DiveSuccessDialog host) {}

	public void run() {
		CalleeHandler.onDiveLevelEnd();
	}
}
