/*
 * Guide condition that passes only while the stored basic level count is zero, and logs each
 * check.
 */
package cn.lorrolix.common.guide.checkers;

import app.guide.GuideChecker;

import app.game.GameUserStore;

import app.util.Logger;

public class BasicItemChecker extends GuideChecker{
	
	@Override
	public boolean check() {
		Logger.info("MainScreenChecker() - check");
		return GameUserStore.getInstance().getBasicLevels()==0;
	}
	

}
