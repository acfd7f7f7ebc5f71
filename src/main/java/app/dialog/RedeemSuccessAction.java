/*
 * Runnable for a successful redemption. After a half-second delay on the dialog, it refreshes the
 * top-bag tabs and submits the user data. It then shows the success group and a message carrying
 * the amount, and hides the submit button.
 */
package app.dialog;

import app.game.DataSubmitter;
import app.ui.ButtonActor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

public class RedeemSuccessAction implements Runnable{
	public final RedeemCodeDialog dialog;
	public final int amount;
	
	public RedeemSuccessAction(RedeemCodeDialog dialog,int amount){
		this.dialog=dialog; this.amount=amount;
	}
	
	@Override
	public void run(){
		dialog.addAction(
			Actions.sequence(
				Actions.delay(0.5f),
				Actions.run(new Runnable(){
					public void run() {
						dialog.refreshTabs();
						DataSubmitter.submitUser();
						submitSuccess(dialog,amount);
					}
				})
			)
		);
	}
		
	/**
	 * The amount is passed to the localized format as text; for example, 50 becomes "50".
	 */
	static void submitSuccess(RedeemCodeDialog dialog,int amount){
		((Group)dialog.redeemPanel.successGroup).setVisible(true);
		((ButtonActor)dialog.redeemPanel.submitButton).setVisible(false);
		((Label)dialog.redeemPanel.messageLabel).setText(LorroLix.localization.format("vstring/msg_redeem_success",amount+""));
	}
}
