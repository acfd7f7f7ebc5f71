/*
 * Click action that plays the button sound and has the main screen open its cups dialog.
 */
package app.leaderboard;

import cn.lorrolix.screens.MainScreen;

import app.util.AudioManager;

public class CupsClick implements Runnable {
	public final MainPageScreen screenHolder;

	public CupsClick(MainPageScreen page) {
		this.screenHolder = page;
	}

	@Override
	public void run() {
		AudioManager.playSound("common/sound.button.click");
		((MainScreen) this.screenHolder.screen).showCupsDialog();
	}
}
