/*
 * A one-time guide step whose check needs a basic level count of at least 30 and a master level
 * count of zero. afterCheck then stores a flag in the settings prefs, so later checks fail.
 */
package cn.lorrolix.common.guide.checkers;

import app.guide.GuideChecker;

import app.game.GameUserStore;

import prefs.PrefsUtil;

import app.util.Logger;

public class MasterItemChecker extends GuideChecker{
	
	private static final String KEY = "__MasterItemChecker";

	@Override
	public void afterCheck() {
		PrefsUtil.putBoolean(GameUserStore.getInstance().settingsPrefs, KEY, true, true);
	}
	
	@Override
	public boolean check() {
		Logger.info("MainScreenChecker() - check");
		int basicLevels = GameUserStore.getInstance().getBasicLevels();
		int masterLevels = GameUserStore.getInstance().getMasterLevels();
		boolean hasShow = PrefsUtil.getBoolean(GameUserStore.getInstance().settingsPrefs, KEY, false);
		// Example: 30 basic, 0 master and an unset flag give true; 29 basic, or the flag already
		// set, gives false.
		return basicLevels>=30 && masterLevels==0 && !hasShow;
	}
	

}
