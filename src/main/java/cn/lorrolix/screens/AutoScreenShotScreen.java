/*
 * Builds the edit screen and then schedules two stage actions: 0.1 s later screenShot inspects the
 * inherited model, and 0.2 s after that an action throws a NullPointerException.
 */
package cn.lorrolix.screens;

import cn.lorrolix.choosePuzzle.entity.LevelType;
import cn.lorrolix.frame.VGame;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import puzzle.LevelContext;

/**
 * 自动截图屏幕
 */
public class AutoScreenShotScreen extends EditScreen {

	public AutoScreenShotScreen(VGame game) {
		super(game);
	}
	
	/**
	 * 创建自动截图屏幕的初始化
	 */
	@Override
	public void initScreenUIs(){
		// The parent builds the UI and model before the actions that use them are queued.
		super.initScreenUIs();
		
		// Delays count from stage act calls, so the second action runs about 0.3 s after the
		// queueing.
		stage.addAction(Actions.sequence(Actions.delay(0.1f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						screenShot(model);
					}
				}),Actions.delay(0.2f),Actions.run(new Runnable() {
					@Override
					public void run() {
						throw null;
					}
				})));
	}
	
	private void screenShot(LevelContext model){
		// Branches are checked in order: story, then restaurant only when the model has no stage,
		// then the level type only when there is also no piece set.
		if(model.storyParam!=null){
			android.support.v4.media.c_2.a("story").append(model.storyParam.getStoryId());
		}else if(model.stage==null){
			if(model.restaurantState!=null){
				android.support.v4.media.c_2.a("restaurant").append(model.restaurantState.params.restaurantId);
			}else if(model.pieceSet==null){
				LevelType.master.getType().equals(model.levelDefinition.getType());
			}
		}
		model.getLevel();
	}
}
