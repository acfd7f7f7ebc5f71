/*
 * Confirms leaving a PK match. Resume only closes the dialog. Quit lowers the stored PK prestige
 * by one, never below zero, and closes the dialog with the onQuit callback. bindUI loads the
 * layout and binds the buttons that the listeners use.
 */
package app.dialog;

import app.game.GameUserStore;
import app.ui2.ConfirmLayout;
import prefs.PrefsUtil;
import app.util.AudioManager;
import app.util.UiBinder;
import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class PkQuitDialog extends BaseDialog {

	public ConfirmLayout ui = new ConfirmLayout(0);
	public Runnable onQuit;

	@Override
	public void bindListeners() {
		ui.resumeButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				// Passing null to hide closes the dialog with no follow-up action.
				hide(null);
				super.clicked(event, x, y);
			}
		});
		ui.quitButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");

				//扣除声望
				PrefsUtil.recordDialogShown();
				GameUserStore userStore = GameUserStore.getInstance();
				int pkPrestige = userStore.getPkPrestige();
				pkPrestige = pkPrestige - 1;
				// The clamp keeps a player at 0 prestige at 0 instead of going to -1.
				if(pkPrestige < 0){
					pkPrestige = 0;
				}
				PrefsUtil.putInteger(userStore.settingsPrefs, "pkPrestige", pkPrestige, true);
				// onQuit is handed to hide only after the reduced prestige has been saved.
				hide(onQuit);

				super.clicked(event, x, y);
			}
		});
	}

	@Override
	public void initUI() {
	}

	@Override
	public void bindUI() {
		UiBinder.bind(this, "ui/dialog/pk_quit_dialog.xml");
		ui.bindActors(this);
	}

}
