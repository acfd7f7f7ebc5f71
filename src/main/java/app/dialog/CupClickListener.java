/*
 * Opens a month's challenge when its cup is tapped: it plays the click sound, hides the cups
 * dialog with no callback, then sends the dialog's main screen to that cup's year and month.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.util.AudioManager;

/**
 * 进入月任务的监听器
 */
public class CupClickListener extends ClickListener {

	public final CupsDialog.CupItem cupItem;
	public final CupsDialog dialog;

	public CupClickListener(CupsDialog dialog, CupsDialog.CupItem cupItem) {
		this.dialog = dialog;
		this.cupItem = cupItem;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		AudioManager.playSound("common/sound.button.click");
		dialog.hide(null);
		dialog.mainScreen.goMonth(cupItem.monthInfo.getInfo().year, cupItem.monthInfo.getInfo().month);
	}
}
