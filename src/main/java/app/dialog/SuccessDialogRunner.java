/*
 * Runnable that sends the given success dialog on to its next screen by calling enterNextScreen.
 */
package app.dialog;

public class SuccessDialogRunner implements Runnable {
	public final SuccessDialog dialog;

	public SuccessDialogRunner(SuccessDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		dialog.enterNextScreen();
	}
}
