/*
 * Lists antique levels using the shared level screen, with the level count and per-level modes
 * taken from the LevelRepository singleton. Choosing a level hands its id and true to i_2.n.
 */
package cn.lorrolix.screens;

import androidx.appcompat.widget.i_2;

import cn.lorrolix.frame.VGame;

import app.antique.LevelRepository;

public class AntiqueLevelScreen extends BaseLevelScreen{

	public AntiqueLevelScreen(VGame game) {
		super(game);
	}
	
	@Override
	public int getLevels() {
		// BaseLevelScreen builds heads numbered 1 to this count.
		return LevelRepository.getInstance().levels.size();
	}
	
	@Override
	public String getLevelMode(int level) {
		// Receives the 1-based numbers that BaseLevelScreen generates, so repository ids must
		// match them.
		return LevelRepository.getInstance().getLevelById(level).getMode();
	}
	
	@Override
	public void initTitle() {
		super.ui.titleLabel.setText("Antique Levels");
	}
	
	@Override
	public void goLevel(int level) {
		i_2.n(level, true);
	}
	
}
