/*
 * A two-button dialog showing a localized first-login reward message. bindUI loads the xml layout
 * and binds its actors into ui, initUI fills the reward label, and bindListeners wires confirm and
 * cancel. Each button plays the click sound, removes the dialog, then runs its own optional
 * callback.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import app.context.AppContext;
import app.util.AudioManager;
import app.util.UiBinder;
import app.ui.ButtonActor;

public class LoginRewardDialog extends BaseDialog {
	public AppContext ui=new AppContext(6);
	/**
	 * Either callback may stay null; its button then only closes the dialog.
	 */
	public Runnable onConfirm;
	public Runnable onCancel;

	@Override
	public void bindListeners() {
		((ButtonActor)ui.confirmButton).addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				// The dialog is removed before the callback runs, so a callback that builds
				// another dialog does so after this one has left the stage.
				remove();
				if(onConfirm!=null)onConfirm.run();
				super.clicked(event, x, y);
			}
		});
		((ButtonActor)ui.cancelButton).addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				remove();
				if(onCancel!=null)onCancel.run();
				super.clicked(event, x, y);
			}
		});
	}
	
	@Override
	public void bindUI() {
		UiBinder.bind(this, "ui/dialog/select_login_dialog.xml");
		ui.bindActors(this);
	}

	/**
	 * The number 5 is passed as the argument of the localized reward string.
	 */
	@Override
	public void initUI() {
		((Label)ui.rewardLabel).setText(LorroLix.localization.format("vstring/label_first_login_reward", Integer.valueOf(5)));
	}
}
