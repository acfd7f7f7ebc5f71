/*
 * Receives the text from the redeem-code prompt and, on the render thread, writes a cleaned code
 * into the dialog's code label; a cancelled prompt changes nothing.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class RedeemCodeInputListener implements Input.TextInputListener{
	public final RedeemCodeDialog dialog;
	
	public RedeemCodeInputListener(RedeemCodeDialog dialog) {
		this.dialog=dialog;
	}
	
	@Override
	public void input(final String text) {
		Gdx.app.postRunnable(new Runnable(){
			public void run() {
				// keep only letters, digits and '^', at most 15 characters
				String code = "";
				// Null or empty prompt text clears the label.
				if (text != null && text.length() != 0) {
					// For example, "ab-12 c" becomes "ab12c", and a longer result is cut to its
					// first 15 characters.
					code = text.replaceAll("[^a-z^A-Z^0-9]", "");
					if (code.length() > 15) {
						code = code.substring(0, 15);
					}
				}
				((Label)dialog.redeemPanel.codeInput).setText(code);
			}
		});
	}

	@Override
	public void canceled() {
	}
}
