/*
 * Lists every story as a vertically scrolling column and routes taps by each story's saved state.
 * initProperties loads the StorySystem. initScreenUIs then binds storys_screen, wraps a Table in a
 * vertical-only ScrollPane inside contentGroup and adds the coin and star counters. It fills one
 * StoryItem row per repository story, stretches the content between the bottom and title groups,
 * and scrolls toward the current story. Each StoryItem reads its state from StoryManager when
 * built and shows markers to match; a tap then opens the story, offers a star unlock, or shows a
 * locked toast.
 */
package cn.lorrolix.screens;

import app.game.GameUserStore;
import app.story2.StoryManager;
import app.story2.StoryRepository;

import app.ui.ShopLine;

import config.GameConfig;
import screenui.PlayMode;
import screenui.StoryItemUI;
import screenui.StorysScreenUI;

import app.dialog.ShopDialog;
import app.dialog.UnlockDialog;

import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.UiBinder;

import cn.lorrolix.bmob.entity.StorySystem;
import cn.lorrolix.choosePuzzle.entity.StoryItemDefine;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.frame.VScreen;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import callee.CalleeHandler;

import java.util.List;

import topbag.CoinCounter;
import topbag.CoinItem;
import topbag.TopBagItem;

import prefs.PrefsUtil;

import widgets.ShaderWrapper;

import app.util2.ActorLayout;

/**
 * 故事
 *
 */
public class StorysScreen extends VScreen {
	public StorysScreenUI ui = new StorysScreenUI();
	/** 游戏数据 */
	public StorySystem storySystem;
	public TopBagItem myCoinItem;
	public TopBagItem myStarItem;

	public Group itemsGroup;
	public ScrollPane pane;
	public Table table;

	/**
	 * Height of the last StoryItem built by initItems. scrollToCurrentStory treats it as every
	 * row's height, and it stays 0 until items exist.
	 */
	private float itemH = 0;

	public StorysScreen(VGame g) {
		super(g);
	}

	/**
	 * Long press jumps to StoryLevelScreen only in debug builds and always consumes the gesture.
	 * Taps on states other than 0, 1, 3 and 4 only play the sound.
	 */
	private void bindListener(final StoryItem item) {
		item.addListener(new ActorGestureListener() {
			@Override
            public boolean longPress(Actor actor, float x, float y) {
				if (GameConfig.debug) {
					GameHolder.get().goScreen(StoryLevelScreen.class, new VMap().set("sectionId", item.define.getId()));
				}
				return true;
            }
			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
				AudioManager.playSound("common/sound.button.click");
				// states 0 and 1 open the story, 3 can be unlocked with stars, 4 is locked
				if (item.getState() == 0 || item.getState() == 1) {
					GameHolder.get().goScreen(StoryScreen.class, new VMap().set(StoryScreen.key_storyId, item.define.getId()));
				} else if (item.getState() == 3) {
					UnlockDialog dialog = (UnlockDialog) new UnlockDialog(item.define.getStars()).build(getStage());
					dialog.unlockCallback = new Runnable() {
						@Override
						public void run() {
							// Runs only when the dialog invokes the unlock callback. It spends the
							// story's star cost, makes this story current with its finished step
							// reset to 0, saves, and only then opens the story.
							GameUserStore.getInstance().spendStars(item.define.getStars());
							StoryManager sm = StoryManager.getInstance();
							int id = item.define.getId();
							StorySystem ss = sm.loadStorySystem();
							ss.setCurrStoryId(id);
							ss.setFinishedStepId(0);
							sm.saveStorySystem(ss);
							GameHolder.get().goScreen(StoryScreen.class, new VMap().set(StoryScreen.key_storyId, item.define.getId()));
						}
					};
				} else if (item.getState() == 4) {
					// Anchors the toast 30 units above the item's centre, converted to stage
					// coordinates because the toast is placed on the stage.
					Vector2 l = item.localToStageCoordinates(new Vector2(item.getWidth()/2, item.getHeight()/2 + 30));
					PrefsUtil.showToast("vstring/msg_locked", l.x, l.y, 2, getStage());
				}
			}
	   });
	}

	private void postProcessUI() {
		ActorUtil.alignToStage(ui.titleGroup, stage, 2);
		ActorUtil.alignToStage(ui.bottomGroup, stage, 4);

		// Stretches contentGroup from the top of bottomGroup up to the bottom of titleGroup; for
		// example, 150 and 1100 give a height of 950. The pane was sized to the XML size earlier,
		// so it is resized to match.
		ui.contentGroup.setY(ui.bottomGroup.getY(Align.top));
		ui.contentGroup.setHeight(ui.titleGroup.getY() - ui.contentGroup.getY());
		pane.setSize(ui.contentGroup.getWidth(), ui.contentGroup.getHeight());
	}

	private void scrollToCurrentStory() {
		StoryManager sm = StoryManager.getInstance();
		List<StoryItemDefine> l = StoryRepository.getInstance().stories;
		// Rows run top to bottom in list order, so (last id - current id) * itemH measures up from
		// the table's bottom, and subtracting half the pane height centres that spot. For example,
		// last id 20, current 15, itemH 200 and a pane of 800 give 600. The scroll waits for a
		// later act, after the pane has laid out its table.
		final float dY = (l.get(l.size() - 1).getId() - sm.loadStorySystem().getCurrStoryId()) * itemH - pane.getHeight()/2;
		pane.addAction(Actions.delay(0.01f, Actions.run(new Runnable() { public void run () {pane.scrollTo(0, dY, pane.getWidth(), pane.getHeight());}})));
	}


	@Override
	public void bindListeners() {
		ui.close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				CalleeHandler.navigateHome(0);
			}
		});

	}

	@Override
	public void initAudios() {
		AudioManager.playMusic("music.story.bg");
	}

	public void initItems() {
		table.clear();
		int i = storySystem.getCurrStoryId() - 1;
		// Counts the stories before the current one, plus the current one when its state is 0,
		// floored at 0. For example, current id 3 shows 3 when its state is 0 and 2 otherwise.
		i = Math.max(0, StoryManager.getInstance().getStoryStatus(storySystem.getCurrStoryId()).getState() == 0 ? i+1 : i);

		ui.progressLabel.setText(i + "/" + StoryRepository.getInstance().stories.size());
		for (StoryItemDefine sid : StoryRepository.getInstance().stories) {
			StoryItem item = new StoryItem(sid);
			// Starting a row before each add stacks one item per row.
			table.row();
			table.add(item);
			bindListener(item);
			itemH = item.getHeight();
		}

	}

	public void initMyTopBag() {
		// The add action opens the shop dialog; refreshTask below is set as this item's
		// close-dialog callback.
		myCoinItem = new CoinItem(true) {
			@Override
			public void showAddDialog() {
				AudioManager.playSound("common/sound.button.click");
				ShopDialog dialog = (ShopDialog) new ShopDialog(true).build(getStage());
			}
		};
		myStarItem = new CoinCounter();

		itemsGroup = new Group();
		// childrenOnly lets the counters receive touches while the group's own bounds do not.
		itemsGroup.setTouchable(Touchable.childrenOnly);
		ActorLayout.layoutHorizontal(itemsGroup, 15, 50, myCoinItem, myStarItem);
		itemsGroup.setPosition(
				stage.getWidth()/2-itemsGroup.getWidth()/2,
				stage.getHeight()-itemsGroup.getHeight()-GameConfig.bottomOffset);
		addActor(itemsGroup);

		Runnable refreshTask = new Runnable() {
			@Override
			public void run() {
				refreshTopBag();
			}
		};
		myCoinItem.setCloseDialogCallback(refreshTask);
	}

	@Override
	public void initProperties() {
		StoryManager sm = StoryManager.getInstance();
		storySystem = sm.loadStorySystem();
	}

	@Override
	public void initScreenUIs() {
		super.bindUI("ui/screen/storys_screen.xml");

		Group root = getStage().getRoot();
		ui.progressLabel = (Label) root.findActor("progressLabel");
		ui.bottomGroup = (Group) root.findActor("bottomGroup");
		ui.contentGroup = (Group) root.findActor("contentGroup");
		Group progressGroup = (Group) root.findActor("progressGroup");
		ui.titleGroup = (Group) root.findActor("titleGroup");
		ui.close = (Image) root.findActor("close");

		table = new Table();
		pane = new ScrollPane(table);
		pane.setScrollingDisabled(true, false);
		pane.setSize(ui.contentGroup.getWidth(), ui.contentGroup.getHeight());
		pane.setPosition(0, 0);
		ui.contentGroup.addActor(pane);

		initMyTopBag();
		initItems();
		postProcessUI();
		// Must follow initItems and postProcessUI, since it reads itemH and the pane's final
		// height.
		scrollToCurrentStory();

		PlayMode.current = "story";

	}

	public class StoryItem extends ShopLine {
		public StoryItemUI ui = new StoryItemUI();
		public int state;
		public StoryItemDefine define;

		/**
		 * The order matters: initUI reads state and the actors bound by bindUI.
		 */
		public StoryItem(StoryItemDefine define) {
			this.define = define;
			bindUI();
			setState();
			initUI();
		}
		private void bindUI() {
			UiBinder.bind(this, "storyItem");
		}
		private void initUI() {
			ui.starLabel = (Label) findActor("starLabel");
			ui.imageGroup = (Group) findActor("imageGroup");
			ui.starGroup = (Group) findActor("starGroup");
			ui.stateImage = (Image) findActor("state");
			ui.help = (ImageButton) findActor("help");
			Actor image = ActorUtil.createImage(define.getImage());
			// States 3 and 4 show the picture wrapped in a ShaderWrapper at 10% alpha.
			if (state == 3 || state == 4) {
				image = new ShaderWrapper(image);
				image.getColor().a = 0.1f;
			}

			float pw = ui.imageGroup.getWidth();
			float ph = ui.imageGroup.getHeight();
			// Scaling.fit keeps the aspect ratio inside the image group; for example, 400x200 in a
			// 200x200 group becomes 200x100 before being centred.
			Vector2 size = Scaling.fit.apply(image.getWidth(), image.getHeight(), pw, ph);
			image.setSize(size.x, size.y);
			ui.imageGroup.addActor(image);
			ActorUtil.centerInParent(image);

			// All markers start hidden and each state turns on its own: 3 and 4 show the star cost
			// and lock, 1 shows the help button, 0 shows the ok image. Any other state shows only
			// the picture.
			ui.stateImage.setVisible(false);
			ui.help.setVisible(false);
			ui.starGroup.setVisible(false);
			ui.starLabel.setText(define.getStars());

			if (state == 4 || state == 3) {
				ui.starGroup.setVisible(true);
				ui.stateImage.setVisible(true);
				ui.stateImage.setDrawable(ActorUtil.getDrawable("core/lock"));
			} else if (state == 1) {
				ui.help.setVisible(true);
			} else if (state == 0) {
				ui.stateImage.setVisible(true);
				ui.stateImage.setDrawable(ActorUtil.getDrawable("core/ok"));
			}

		}
		private void setState() {
			StoryManager sm = StoryManager.getInstance();
			state = sm.getStoryStatus(define.getId()).getState();
		}
		public int getState() {
			return state;
		}

	}

	/**
	 * The null checks let this run before initMyTopBag has created the counters.
	 */
	public void refreshTopBag() {
		if(myCoinItem!=null) {
			myCoinItem.refresh();
		}
		if(myStarItem!=null) {
			myStarItem.refresh();
		}
	}
}
