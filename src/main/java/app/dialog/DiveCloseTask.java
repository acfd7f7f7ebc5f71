/*
 * Runs after the double-claim coin flight: refreshes the dialog's tabs, re-enables touch, then
 * submits daily info.
 */
package app.dialog;

import app.game.DataSubmitter;

public class DiveCloseTask implements Runnable {
	public final DiveSuccessDialog owner;

	public DiveCloseTask(DiveSuccessDialog owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.refreshTabs();
		owner.setCanTouch(true);
		DataSubmitter.submitDailyInfo2();
	}
}
