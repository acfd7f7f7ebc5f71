/*
 * Runs when a beginner-pack purchase succeeds: it hides two of the dialog's actors, clears its
 * purchasing flag, re-enables touch and shows the localized success message on its stage.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.LorroLix;

import app.ui.ButtonActor;
import prefs.PrefsUtil;

public class BuySuccessRunnable implements Runnable {
	public final BeginnerPackDialog dialog;

	public BuySuccessRunnable(BeginnerPackDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		((ButtonActor) dialog.views.secondaryObject).setVisible(false);
		((Image) dialog.views.clipChainer).setVisible(false);

		dialog.purchasing = false;
		dialog.setCanTouch(true);

		PrefsUtil.showMessage(LorroLix.localization.getString("vstring/msg_buy_succeed"), dialog.getStage());
	}
}
