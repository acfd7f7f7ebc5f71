/*
 * Runnable that hides the PK matching dialog with no completion callback.
 */
package app.dialog;

public class DialogHider implements Runnable {

	public final PkMatchingDialog dialog;

	public DialogHider(PkMatchingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.hide(null);
	}
}
