/*
 * Ends the antique trading result flow: refreshes the tabs, submits user data, then re-enables
 * touch on the dialog.
 */
package app.dialog;

import app.game.DataSubmitter;

public class ResumeTouchTask implements Runnable {
	public final AntiqueTradingResultDialog screen;

	public ResumeTouchTask(AntiqueTradingResultDialog screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.refreshTabs();
		DataSubmitter.submitUser();
		screen.setCanTouch(true);
	}
}
