/*
 * Runs a timed triple level. setContextMap takes the TripleLevelData from the navigation map, and
 * initProperties records triple as the last play mode. initScreenUIs binds the layout, builds a
 * TripleModel and a TripleView over it, starts the model and initialises the board. Each frame,
 * afterRender advances the model's elapsed time and drives the time label, the progress bar, the
 * ten-second warning and the timeout failure; it also drains the combo bar. The setting button
 * leads back to the home screen.
 */
package cn.lorrolix.screens;

import app.dialog.TripleFailDialog;

import app.game.GameUserStore;

import app.ui.NinePatchProgressBar;
import app.ui.TimeProgressBar;

import config.GameConfig;
import screenui.PlayMode;
import screenui.TripleGameScreenUI;

import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.Logger;
import app.util.StringUtils2;

import triple.CountdownTask;
import triple.TripleModel;
import triple.TripleView;

import cn.lorrolix.choosePuzzle.entity.LevelType;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

import callee.CalleeHandler;

import tripledata.TripleLevelData;

import java.util.Map;

import tripleui.TripleDialogs;

import prefs.PrefsUtil;

public class TripleGameScreen extends VScreen {
	public static final String key_levelData = "levelData";

	public static final int STATE_NORMAL = 0;
	public static final int STATE_PAUSE = 1;

	public int level = 1;
	public TripleGameScreenUI ui = new TripleGameScreenUI();
	public TripleModel model;
	public TripleView view;
	public int state;

	private TripleLevelData levelData;

	public TripleGameScreen(VGame g) {
		super(g);
	}

	private void postProcessUI() {
		ActorUtil.alignToStage(ui.topGroup, stage, 2);

		if (PrefsUtil.isAdsRemoved()) {
			// With ads removed, the bottom group sits GameConfig.bottomOffset above the stage
			// bottom, converted into its parent's coordinates. Otherwise it is aligned to the
			// stage.
			Vector2 v = ui.bottomGroup.getParent().stageToLocalCoordinates(new Vector2(0, GameConfig.bottomOffset));
			ui.bottomGroup.setY(v.y);
		} else {
			ActorUtil.alignToStage(ui.bottomGroup, stage, 4);
		}

		float targetH = ui.bottomGroup.getY(Align.top);
		float temp = ui.topGroup.getY();

		// Centres centerGroup midway between the top of bottomGroup and the bottom of topGroup;
		// for example, 200 and 1000 put its centre at 600.
		temp = (temp + targetH) / 2;
		ui.centerGroup.setY(temp, Align.center);
	}

	@Override
	public void afterRender(float delta) {
		super.afterRender(delta);

		// Ticking stops once gameOver is set, so the failure branch below fires only once per
		// game.
		if (view.model.started && !view.model.gameOver) {
			int remainSeconds = 0;
			int totalSeconds = view.model.levelData.timeLimit;
			if (totalSeconds > 0) {
				// elapsed accumulates as a float and is truncated only here. For example,
				// timeLimit 60 with elapsed 50.4 leaves 10 seconds, which starts the warning.
				remainSeconds = totalSeconds - (int) (view.model.elapsed += delta);
				String timeStr = StringUtils2.formatMinutesSeconds(remainSeconds * 1000);
				view.ui.timeLabel.setText(timeStr);
				view.ui.timeProgressBar.setValue((int) (view.model.elapsed));
				if (remainSeconds > 10 && view.model.warning) {
					view.stopWarning();
				}
				// The warning flag keeps a second CountdownTask from being scheduled; this one
				// fires at once and then every second.
				if (remainSeconds <= 10 && !view.model.warning) {
					view.model.warning = true;
					view.warningTask = new CountdownTask(view);
					Timer.schedule(view.warningTask, 0, 1);
				}
				if (remainSeconds <= 0) {
					view.model.gameOver = true;
					// time is up: stop the game and show the failure dialog
					TripleDialogs dialogs = view.dialogs;
					Logger.info("showFailureDialog");
					dialogs.controller.stop();
					AudioManager.playSound("triple/sound.game.fail");
					TripleFailDialog failDialog = (TripleFailDialog) new TripleFailDialog(dialogs.controller).build(dialogs.stage);
				}
			}

			// combo window of 8 seconds since the last combo
			long free = 8000L - (System.currentTimeMillis() - view.model.lastComboTime);
			// free holds the milliseconds left in the combo window, clamped at 0; for example, a
			// combo 5 seconds ago leaves 3000. The combo is reset only when the bar still shows
			// progress and the window is spent.
			free = free < 0 ? 0 : free;
			if (view.ui.comboProgressBar.progress > 0 && free == 0) {
				view.resetCombo();
			}
			view.ui.comboProgressBar.setProgress(free);
		}
	}

	@Override
	public void bindListeners() {
		// The long-press route exists only in debug builds and always consumes the gesture. A tap
		// stops the view's warning before navigating home.
		ui.setting.addListener(new ActorGestureListener() {
			@Override
			public boolean longPress(Actor actor, float x, float y) {
				if (GameConfig.debug) {
					GameHolder.get().goScreen(TripleLevelScreen.class);
				}
				return true;
			}
			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
				AudioManager.playSound("common/sound.button.click");
				view.stopWarning();
				CalleeHandler.navigateHome(0);
			}
		});

	}

	public int getLevel() {
		return level;
	}

	@Override
	public void initAudios() {
		AudioManager.playMusic("music.trip.bg");
	}

	@Override
	public void initProperties() {
		state = STATE_NORMAL;
		GameUserStore.getInstance().setLastPlayMode(LevelType.triple.getType());
		PlayMode.current = "triple";
	}

	@Override
	public void initScreenUIs() {
		super.bindUI("ui/screen/triple_game_screen.xml");

		Group root = stage.getRoot();
		ui.timeProgressBar = (TimeProgressBar) root.findActor("timeProgressBar");
		ui.comboLabel = (Label) root.findActor("comboLabel");
		ui.levelLabel = (Label) root.findActor("levelLabel");
		ui.starLabel = (Label) root.findActor("starLabel");
		ui.timeLabel = (Label) root.findActor("timeLabel");
		ui.bottomGroup = (Group) root.findActor("bottomGroup");
		ui.centerGroup = (Group) root.findActor("centerGroup");
		Group comboGroup = (Group) root.findActor("comboGroup");
		ui.comboNumGroup = (Group) root.findActor("comboNumGroup");
		Group levelGroup = (Group) root.findActor("levelGroup");
		ui.timeGroup = (Group) root.findActor("timeGroup");
		ui.topGroup = (Group) root.findActor("topGroup");
		ui.comboStarActor = (Image) root.findActor("comboStarActor");
		ui.setting = (ImageButton) root.findActor("setting");
		ui.comboProgressBar = (NinePatchProgressBar) root.findActor("comboProgressBar");

		// Needs levelData from setContextMap. The model is marked started before the board is
		// initialised, so afterRender counts from its next frame.
		model = new TripleModel(levelData);
		view = new TripleView(model, stage, ui, getGame());
		model.started = true;
		System.currentTimeMillis();
		view.board.init();

		postProcessUI();

        // The banner and its background show only while ads are not removed.
        super.setShowBannerBg(!PrefsUtil.isAdsRemoved());
        PrefsUtil.setBannerVisible(!PrefsUtil.isAdsRemoved());
	}

	@Override
	public void setContextMap(Map<String, Object> contextMap) {
		if (contextMap == null) {
			return;
		}

		// Without this key, levelData and level keep their current values; otherwise level follows
		// the passed data's level.
		if (contextMap.containsKey(key_levelData)) {
			levelData = VUtil.getObjectValue(contextMap, key_levelData, null, TripleLevelData.class); // 逻辑有外部传入
			level = levelData.level;
		}
	}


}
