package app.dialog;

import app.game.DataSubmitter;

public class ShowDialogRunnable implements Runnable {

	public final AntiqueTradingResultDialog dialog;

	public ShowDialogRunnable(AntiqueTradingResultDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.refreshTabs();
		// The user is synced after the tabs show the new amounts; touch is turned back on last.
		DataSubmitter.submitUser();
		dialog.setCanTouch(true);
	}
}
