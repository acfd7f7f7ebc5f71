/*
 * Runnable that makes the main screen redraw its top bag and then its event display.
 */
package app.leaderboard;

import cn.lorrolix.screens.MainScreen;

public class MainScreenRefresher implements Runnable {
	public final MainPageScreen screenHolder;

	public MainScreenRefresher(MainPageScreen page) {
		this.screenHolder = page;
	}

	@Override
	public void run() {
		MainScreen mainScreen = (MainScreen) this.screenHolder.screen;
		mainScreen.refreshTopBag();
		mainScreen.refreshEvent();
	}
}
