package app.dialog;

import app.game.UserSync;

public class ShowDialogRunnable implements Runnable {

	public final AntiqueTradingResultDialog dialog;

	public ShowDialogRunnable(AntiqueTradingResultDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.showResultPanel();
		// The user is synced after the result panel shows; touch is turned back on last.
		UserSync.submitUser();
		dialog.setCanTouch(true);
	}
}
