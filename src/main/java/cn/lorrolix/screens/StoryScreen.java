/*
 * Shows a single story. setContextMap takes the story and finished step from the navigation map.
 * initScreenUIs binds the story_screen layout, copies its named actors into the ui holder, mounts
 * a StoryScene in contentGroup and aligns the edge groups to the stage. The close and complete
 * buttons both play the click sound and call CalleeHandler.backFromStory. The play button rebuilds
 * the StoryScene in place and runs it again from its opening actions.
 */
package cn.lorrolix.screens;

import app.story.StoryPageStartAction;
import app.story.StoryScene;

import app.ui.ButtonActor;
import app.ui.DecoratedLabel;
import app.ui.NinePatchProgressBar;

import screenui.PlayMode;
import app.ui2.StoryScreenUI;

import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.UiBinder;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;
import cn.lorrolix.story.entities.PlayActionsDefine;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import callee.CalleeHandler;

import java.util.List;
import java.util.Map;

import prefs.PrefsUtil;

/**
 * 故事
 *
 */
public class StoryScreen extends VScreen {
	public static final String key_storyId = "storyId";
	public static final String key_finishedStepId = "finishedStepId";

	/**
	 * Both start at 1 and 0 on every setContextMap call, before any map value is applied.
	 */
	public int storyId;
	public int finishedStepId;
	public StoryScreenUI ui = new StoryScreenUI();

	public StoryScene storyPage;

	public StoryScreen(VGame g) {
		super(g);
	}

	/**
	 * Needs ui.contentGroup already looked up, so initScreenUIs calls it only after the findActor
	 * block.
	 */
	private void initStoryPage() {

		storyPage = new StoryScene(this);

		ui.contentGroup.addActor(storyPage);
	}

	private void postProcessUI() {
		ActorUtil.alignToStage(ui.close, stage, 10);
		ActorUtil.alignToStage(ui.progressGroup, stage, 2);
		ActorUtil.alignToStage(ui.chooseGroup, stage, 4);
	}

	@Override
	public void bindListeners() {
		ui.close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				CalleeHandler.backFromStory();
			}
		});

		ui.complete.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				CalleeHandler.backFromStory();
			}
		});

		ui.play.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				// rebuild the story page and replay it from its initial actions
				StoryScene storyPage = StoryScreen.this.storyPage;
				// Group.clear drops the page's children, actions and listeners, so the layout is
				// bound again from the story's UI path before anything replays. The delayed start
				// action is added after the clear, so it survives.
				storyPage.clear();
				UiBinder.bind(storyPage, storyPage.story.getUiPath());
				Group contentGroup = (Group) storyPage.findActor("contentGroup");
				storyPage.screen.ui.completeGroup.setVisible(false);
				List<PlayActionsDefine> initActionDefines = storyPage.story.getInitActionDefines();
				if (initActionDefines != null && initActionDefines.size() > 0) {
					storyPage.playActions(initActionDefines);
				}
				// Waits the story's initial play time so the opening actions can run before
				// StoryPageStartAction starts the page; the delay applies even when there are no
				// opening actions.
				storyPage.addAction(Actions.delay(storyPage.story.getInitActionPlayTime(),
						Actions.run(new StoryPageStartAction(storyPage))));
			}
		});
	}

	@Override
	public void initAudios() {
		AudioManager.playMusic("music.story.bg");
	}

	@Override
	public void initScreenUIs() {
		// Hides the banner and its background for this screen before the layout is bound.
		PrefsUtil.setBannerVisible(false);
		super.setShowBannerBg(false);
		super.bindUI("ui/screen/story_screen.xml");

		Group root = getStage().getRoot();
		ui.progressLabel = (Label) root.findActor("progressLabel");
		Group buttonGroup = (Group) root.findActor("buttonGroup");
		ui.chooseGroup = (Group) root.findActor("chooseGroup");
		ui.completeGroup = (Group) root.findActor("completeGroup");
		ui.contentGroup = (Group) root.findActor("contentGroup");
		ui.progressGroup = (Group) root.findActor("progressGroup");
		ui.play = (ButtonActor) root.findActor("play");
		ui.close = (ImageButton) root.findActor("close");
		ui.complete = (DecoratedLabel) root.findActor("complete");
		ui.progressBar = (NinePatchProgressBar) root.findActor("progressBar");

		initStoryPage();
		postProcessUI();

		PlayMode.current = "story";
	}

	@Override
	public void setContextMap(Map<String, Object> contextMap) {
		// The defaults hold when the map is null or lacks a key. For example, a map holding only
		// storyId 5 yields storyId 5 and finishedStepId 0.
		storyId = 1;
		finishedStepId = 0;
		if (contextMap == null) {
			return;
		}
		if (contextMap.containsKey(key_storyId)) {
			storyId = VUtil.getIntValue(contextMap, key_storyId, 1);
		}
		if (contextMap.containsKey(key_finishedStepId)) {
			finishedStepId = VUtil.getIntValue(contextMap, key_finishedStepId, 1);
		}
	}

}
