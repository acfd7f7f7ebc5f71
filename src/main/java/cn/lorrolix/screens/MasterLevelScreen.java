/*
 * Level selection screen for master mode with 1120 levels titled "Master Levels". Each level's
 * mode is read from MasterLevelRepository, and choosing a level passes its number to i_2.s.
 */
package cn.lorrolix.screens;

import androidx.appcompat.widget.i_2;

import app.level.MasterLevelRepository;

import cn.lorrolix.frame.VGame;

/**
 * 大师模式关卡界面
 */
public class MasterLevelScreen extends BaseLevelScreen {

	public MasterLevelScreen(VGame game) {
		super(game);
	}

	@Override
	public String getLevelMode(int lvl) {
		return MasterLevelRepository.getInstance().getLevelById(lvl).getMode();
	}

	@Override
	public void goLevel(int lvl) {
		i_2.s(lvl);
	}

	@Override
	public void initTitle() {
		ui.titleLabel.setText("Master Levels");
	}
	
	@Override
	public int getLevels() {
		return 1120;
	}
}
