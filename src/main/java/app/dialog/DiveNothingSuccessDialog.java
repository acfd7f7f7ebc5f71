/*
 * Result dialog bound from XML whose confirm button plays the click sound and hands off to
 * CalleeHandler.finishDive.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;

import callee.CalleeHandler;
import model.Section;
import panel.DiveNothingLayout;

import app.ui.ButtonActor;
import app.util.AudioManager;
import app.util.UiBinder;

public class DiveNothingSuccessDialog extends BaseDialog {
	public DiveNothingLayout content = new DiveNothingLayout(3);

	public DiveNothingSuccessDialog(Section section) {

	}

	@Override
	public void initUI() {
		content.bindActors(this);
	}

	@Override
	public void bindUI() {
		UiBinder.bind(this, "ui/dialog/dive_nothing_success_dialog.xml");
	}

	@Override
	public void bindListeners() {
		// The dialog is not hidden here; what follows the dive is left to CalleeHandler.
		bindClickListener((ButtonActor)content.confirmButton, new Runnable() {
			@Override
			public void run() {
				AudioManager.playSound("common/sound.button.click");
				CalleeHandler.finishDive();
			}
		});
	}
}
