/*
 * Runs a timed head-to-head puzzle race. The player works through every level of a level group one
 * piece at a time, while an opponent driven by PlayerAI advances its own progress view each frame
 * in afterRender. refreshOrder loads the level at currSeq. It builds the background, prompt image
 * and minimap, and gets the right and decoy piece lists from a splicer chosen by the
 * level-definition type. pushCurrentStepTiles offers the current right piece shuffled among
 * decoys, and a correct tap flies it to its board spot before checkNextStep offers the next piece,
 * switches level or declares success. A wrong tap costs a life and can end in failure, and a
 * repeating timer task shows a reminder finger after idle time.
 */
package cn.lorrolix.screens;

import ai.PlayerAI;

import app.util2.ActorLayout;

import board.JigsawBoardActor;
import app.jigsaw.data.JigsawLevelData;
import app.jigsaw.data.JigsawPieceData;

import app.jigsaw.ResourceDataCopier;

import callee.CalleeHandler;

import cn.lorrolix.bmob.entity.SocializeUser;
import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import cn.lorrolix.choosePuzzle.entity.LevelType;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.Timer;
import com.lorrolix.common.LorroLix;

import config.GameConfig;

import app.dialog.PkFailDialog;
import app.dialog.PkQuitDialog;
import app.dialog.PkSuccessDialog;

import hex.BackgroundImage;
import piece.BasePieceActor;
import hex.HexLevelDataDefinition;
import piece.HexPieceData;

import hex.HexSplicer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jigsaw.JigsawBgImage;
import jigsaw.JigsawDefinition;
import jigsaw.JigsawPiece;
import jigsaw.JigsawPieceActor;
import jigsaw.JigsawPieceShadow;

import jigsaw.JigsawLevelBuilder;

import layout.LayoutUtil;

import app.mosaic.MosaicImageGroup;
import app.mosaic.MosaicJigsawDefinition;
import app.mosaic.MosaicPieceActor;
import app.mosaic.MosaicPieceInfo;

import puzzle.mosaic.PieceBuilder;

import b0.PathUtils;

import app.pk.PkSystem;

import userLevel.LevelGroup;

import prefs.PrefsUtil;

import state.PreviewState;

import puzzle.LevelContext;
import puzzle.PieceFactory;
import puzzle.PuzzlePiece;
import puzzle.SpliceInfo;

import app.ui2.MenuLayout;
import screenui.PlayMode;

import app.game.GameUserStore;

import topbag.ActionHolder;
import topbag.CoinItem;
import topbag.TopBagItem;

import app.guide.UiLoader;

import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.DelegatingHandler;
import app.util.DisposePool;
import app.util.EffectPlayer;
import app.util.Logger;
import app.util.ActorFactory;

import view.BoosterView2;
import view.InfoView2;
import view.LivesView;
import view.PieceItem;
import view.PkFailureAction;
import view.PlayerInfoView;

public class PKGameScreen extends VScreen {
	/**
	 * Map key under which setContextMap reads the LevelContext; the edit-screen jump passes the
	 * model back under the same key.
	 */
	public static final String key_model = "model";
	public static final int COMBO_REWARD_TIMES = 3;
	
	/**
	 * Shared race state: refreshOrder swaps levelDefinition on each level change, and paused stops
	 * the back key, success handling and the opponent loop.
	 */
	public LevelContext model;
	/**
	 * Level group whose levels list is indexed by currSeq; set from model.tileSet.levelGroup in
	 * initProperties.
	 */
	public LevelGroup pkLevelDataDefinition;
	
	/**
	 * Pieces the player must place, in order; currStep points at the next one. Null between the
	 * reset in refreshOrder and initPieces.
	 */
	public List<PuzzlePiece> rightPieces;
	/**
	 * Decoy pieces, handed out round-robin by getWrongPiece.
	 */
	public List<PuzzlePiece> wrongPieces;
	/**
	 * Jigsaw pieces placed on the board at level start instead of being offered; filled by
	 * initPrePieces.
	 */
	public List<PuzzlePiece> prePieces;
	/**
	 * Items currently on offer in the queue row; rebuilt by pushCurrentStepTiles and emptied on a
	 * level switch.
	 */
	public List<PieceItem> queuePieceItems = new ArrayList<PieceItem>();
	/**
	 * currStep indexes rightPieces, wrongCurrStep is the decoy cursor, and currSeq is the index of
	 * the current level within pkLevelDataDefinition.levels.
	 */
	public int currStep, wrongCurrStep, currSeq;
	public PieceFactory splicer;
	public SpliceInfo spliceInfo;
	public BoosterView2 boosterView;
	public InfoView2 infoView;
	public PlayerInfoView playerInfoView;
	public LivesView livesView;
	public TopBagItem myCoinItem;
	public TopBagItem myPKPrestige;
	/**
	 * Opponent driver; its view and timing fields are advanced in afterRender once it is enabled
	 * one second after the UI is built.
	 */
	public PlayerAI playerAI;
	/**
	 * Most recently shown quit dialog, kept so back() can close it on a second press.
	 */
	public PkQuitDialog quitDialog;
	
	//提示手指
	public Actor helpFinger;
	/**
	 * Seconds before the first reminder check and between later checks, used when checkTask is
	 * scheduled in initProperties.
	 */
	public float taskDelaySeconds = 5f;
	public float taskIntervalSeconds = 10f;
	public Timer.Task checkTask;
	/**
	 * Idle seconds before a reminder may show; checkRemind multiplies it by 1000 to compare with
	 * millisecond timestamps.
	 */
	public int remindIntervalSeconds = 5;
	/**
	 * Reminder alternation state read by checkRemind: 0 means the finger is shown on the next idle
	 * check, 1 means it was just shown.
	 */
	public long lastCheckType = 0;
	/**
	 * Millisecond timestamp of the last player action, refreshed by recordTouched.
	 */
	public long lastTouchTime;
	
	public Actor bgImage;
	public Actor promptImage;
	/**
	 * Holds the actors found by name in initScreenUIs, under field names that differ from the
	 * layout names.
	 */
	public MenuLayout ui = new MenuLayout();

	public PKGameScreen(VGame game) {
		super(game);
	}
	
	@Override
	public void setContextMap(Map<String, Object> map) {
		if(map == null)
			return;

		if (map.containsKey(key_model)) {
			model = VUtil.getObjectValue(map, key_model, null, LevelContext.class);
		}
	}

	@Override
	public void initProperties() {
		helpFinger = null;
		lastCheckType = 0;
		
		currSeq = 0;
		currStep = 0;
		wrongCurrStep = 0;
		rightPieces = null;
		wrongPieces = null;
		pkLevelDataDefinition = model.tileSet.levelGroup;
		
		initCheckTask();
		Timer.schedule(checkTask, taskDelaySeconds, taskIntervalSeconds);
		recordTouched();
		
		GameUserStore.getInstance().setLastPlayMode(LevelType.pk.getType());
		PlayMode.current = "pk";
	}

	@Override
	public void initAudios() {
		AudioManager.playMusic("music.pk.bg");
	}

	@Override
	public void initScreenUIs() {
		super.bindUI("ui/screen/pk_game_screen.xml");
		UiLoader.preloadGroup("actors");
		
		// Layout names map to differently named ui fields, e.g. the "setting" button becomes
		// ui.copyButton and "pieceGroup" becomes ui.profileGroup; the rest of the class uses the
		// ui names.
		Group root = stage.getRoot();
		ui.titleLabel = (Label) root.findActor("levelLabel");
		ui.bottomGroup = (Group) root.findActor("bgGroup");
		ui.connectGroup = (Group) root.findActor("boosterGroup");
		ui.contentGroup = (Group) root.findActor("bottomGroup");
		ui.languageGroup = (Group) root.findActor("centerGroup");
		ui.menuGroup = (Group) root.findActor("infoGroup");
		ui.musicGroup = (Group) root.findActor("itemsGroup");
		ui.previewGroup = (Group) root.findActor("lifeGroup");
		ui.privacyPolicyGroup = (Group) root.findActor("minimapGroup");
		ui.profileGroup = (Group) root.findActor("pieceGroup");
		ui.redeemCodeGroup = (Group) root.findActor("playerInfoGroup");
		ui.soundGroup = (Group) root.findActor("promptGroup");
		ui.topGroup = (Group) root.findActor("queueGroup");
		ui.bottomGroupExtra = (Group) root.findActor("rewardGroup");
		ui.topGroupExtra = (Group) root.findActor("settingGroup");
		ui.contentGroupExtra = (Group) root.findActor("shadowGroup");
		ui.menuGroupExtra = (Group) root.findActor("topGroup");
		Image bg = (Image) root.findActor("bg");
		ui.switchMusicImage = (Image) root.findActor("eye");
		ui.closeButton = (ImageButton) root.findActor("edit");
		ui.copyButton = (ImageButton) root.findActor("setting");

		// initCommonUI must come first, since refreshOrder calls boosterView.refresh.
		// checkNextStep then pushes the first pieces of level 0.
		initCommonUI();
		refreshOrder();
		postProcessUI();
		checkNextStep();
		// Touch stays off for one second; the delayed run then records the race start time and
		// enables the opponent, so both sides start together.
		setCanTouch(false);
		stage.addAction(Actions.delay(1,Actions.run(new Runnable() {
			@Override
			public void run() {
				setCanTouch(true);
				model.tileSet.startTime = System.currentTimeMillis();
				playerAI.enabled = true;
				playerAI.scheduleNext();
			}
		})));

		super.setShowBannerBg(!PrefsUtil.isAdsRemoved());
		PrefsUtil.setBannerVisible(!PrefsUtil.isAdsRemoved());
	}
	
	@Override
	public void bindListeners() {
		//设置按钮，弹出退出对话框
		ui.copyButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				showQuitDialog();
			}
		});

		// Tapping the minimap swaps it for the eye icon and the faint prompt image over the board;
		// the eye listener below swaps them back.
		ui.privacyPolicyGroup.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				ui.privacyPolicyGroup.setVisible(false);
				ui.switchMusicImage.setVisible(true);
				promptImage.setVisible(true);
			}
		});

		ui.switchMusicImage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				ui.privacyPolicyGroup.setVisible(true);
				ui.switchMusicImage.setVisible(false);
				promptImage.setVisible(false);
			}
		});
		
		// The edit button (hidden in postProcessUI) unloads the current level's resource before
		// moving to EditScreen with the same model.
		ui.closeButton.addListener(new ActorGestureListener() {
			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
				AudioManager.playSound("common/sound.button.click");
				unloadCurrResource(model);
				GameHolder.get().goScreen(EditScreen.class, new VMap().set(key_model, model));
			}
		});
	}

	public void showQuitDialog() {
		// Builds a new dialog on each call, replacing the reference held in quitDialog.
		quitDialog = new PkQuitDialog();
		quitDialog.build(stage);
		
		quitDialog.onQuit = new Runnable() {
			@Override
			public void run() {
				AudioManager.stopMusic();
				CalleeHandler.handleClose();
			}
		};
	}

	/**
	 * The back key, like the settings button, opens the quit dialog while the race runs; a second
	 * press closes it again, as on the menu.
	 */
	@Override
	public void back() {
		// Ignored once the race is paused by success or failure, so no quit dialog opens over the
		// result dialogs.
		if (model.paused)
			return;
		AudioManager.playSound("common/sound.button.click");
		if (quitDialog != null && quitDialog.hasParent()) {
			quitDialog.hide(null);
			quitDialog = null;
		} else {
			showQuitDialog();
		}
	}

	public void initCommonUI() {
		initBoosterView();
		initInfoView();
		initPlayInfoView();
		initMyTopBag();
	}

	/**
	 * Places the coin item and the prestige item side by side in one group centred in
	 * ui.musicGroup; closing the coin dialog refreshes both.
	 */
	public void initMyTopBag() {
		myCoinItem = new CoinItem(true);
		myPKPrestige = new ActionHolder();
		Group group = new Group();
		ActorLayout.layoutHorizontal(group, 0, 0, myCoinItem, myPKPrestige);
		ui.musicGroup.addActor(group);

		ActorUtil.centerInParent(group);
		
		myCoinItem.setCloseDialogCallback(new Runnable() {
			@Override
			public void run() {
				refreshTopBag();
			}
		});
	}
	
	public void refreshTopBag() {
		// Either item can still be null here, because initCommonUI builds the booster view, whose
		// onRefresh calls this method, before initMyTopBag runs.
		if (myCoinItem != null)
			myCoinItem.refresh();
		
		if (myPKPrestige != null)
			myPKPrestige.refresh();
	}
	
	public void initPlayInfoView(){
		playerInfoView = new PlayerInfoView(model);
		ui.redeemCodeGroup.addActor(playerInfoView);
		ActorUtil.centerInParent(playerInfoView);

		// The opponent AI is bound to the player-info view, which afterRender then advances piece
		// by piece.
		playerAI = new PlayerAI(playerInfoView);
	}
	
	public void initBoosterView(){
		boosterView = new BoosterView2(model);
		boosterView.pkMode = true;
		((Group) boosterView).setVisible(true);
		ui.connectGroup.addActor(boosterView);

		ActorUtil.centerInParent(boosterView);
		
		// Hint and rotate boosters count as player activity: they reset the idle clock and hide
		// the reminder finger before acting.
		boosterView.onHint = new Runnable() {
			@Override
			public void run() {
				recordTouched();
				hideRemind();
				doHint(null);
			}
		};
		boosterView.onRotate = new Runnable() {
			@Override
			public void run() {
				recordTouched();
				hideRemind();
				doRotate();
			}
		};
		boosterView.onRefresh = new Runnable() {
			@Override
			public void run() {
				refreshTopBag();
			}
		};
	}
	
	public void initInfoView(){
		infoView = new InfoView2(model);
		ui.menuGroup.addActor(infoView);
		ActorUtil.centerInParent(infoView);
	}
	
	public void initLivesView(){
		androidx.appcompat.widget.i_2.A(model);
		// refreshOrder calls this for every level, so the previous lives view is cleared before a
		// new one is added.
		ui.previewGroup.clearChildren();
		livesView = new LivesView(model);
		ui.previewGroup.addActor(livesView);
		ActorUtil.centerInParent(livesView);
	}
	
	public PuzzlePiece getRightPiece() {
		// Returns null once currStep has passed the last right piece; otherwise marks the returned
		// piece selected.
		PuzzlePiece currPiece = null;
		if(currStep < rightPieces.size()){
			currPiece = rightPieces.get(currStep);
			currPiece.setSelected(true);
		}
		return currPiece;
	}
	
	/**
	 * Wrong pieces are handed out in rotation. The index wraps to 0 once it passes the last
	 * piece, and each call deselects the returned piece.
	 */
	public PuzzlePiece getWrongPiece(){
		// wrongPieces must not be empty; with size 0 the get below throws
		// IndexOutOfBoundsException. With 3 decoys, successive calls return indexes 0, 1, 2, 0.
		if(wrongCurrStep >= wrongPieces.size())
			wrongCurrStep = 0;
		
		PuzzlePiece piece = wrongPieces.get(wrongCurrStep);
		piece.setSelected(false);
		wrongCurrStep ++;
		
		return piece;
	}
	
	public void postProcessUI(){
		//头部菜单
		ActorUtil.alignToStage(ui.menuGroupExtra, stage, Align.top);
		
		//去除广告后，底部按钮上移
		if(PrefsUtil.isAdsRemoved()){
			// With ads removed, the bottom bar sits at GameConfig.bottomOffset in stage space,
			// converted to its parent's coordinates.
			Vector2 p = ui.contentGroup.getParent().stageToLocalCoordinates(new Vector2(0, GameConfig.bottomOffset));
			// Stage y of GameConfig.bottomOffset converted into the parent's coordinates, so the
			// bar sits at a fixed screen height whatever its parent's offset.
			ui.contentGroup.setY(p.y);
		}else{
			ActorUtil.alignToStage(ui.contentGroup, stage, Align.bottom);
		}

		//左上角set
		ActorUtil.alignToStage(ui.topGroupExtra, stage, Align.topLeft);

		//编辑按钮，右上角
		ActorUtil.alignToStage(ui.closeButton, stage, Align.topRight);

		//奖励，左上角
		ActorUtil.alignToStage(ui.bottomGroupExtra, stage, Align.topLeft);
		
		ui.closeButton.setVisible(false);

		//中间区域，垂直位于底部区域顶部和头部区域底部的一半
		float bottom = ui.contentGroup.getY(Align.top);
		float top = ui.menuGroupExtra.getY();
		float cy = (top + bottom) / 2;
		ui.languageGroup.setY(cy, Align.center);
		
	}
	
	public void initLevelLabel(){
		// Shows e.g. "~ 3 ~" for level 3; the label is only made visible when
		// GameConfig.showLevelLabel is set, otherwise it keeps its layout visibility.
		ui.titleLabel.setText("~ " + model.getLevel() + " ~");
		if (GameConfig.showLevelLabel) {
			ui.titleLabel.setVisible(true);
		}
	}
	
	public void initImageBg() {
		bgImage = null;
		// The level definition must be one of the four handled types; otherwise bgImage stays null
		// and the setPosition call below throws.
		BaseLevelDataDefinition def = model.levelDefinition;
		if (def instanceof JigsawLevelData) {
			TextureRegion boardBg = ActorUtil.getTextureRegion("jigsawCore/tileBoardBg");
			TextureRegion region = ActorFactory.loadTextureRegion(model.levelDefinition.getImage());

			// The board and level textures are passed to the board actor together with their
			// pixmaps, fetched through DelegatingHandler.
			Pixmap pixmap1 = DelegatingHandler.getInstance().getPixmap(boardBg.getTexture());
			Pixmap pixmap2 = DelegatingHandler.getInstance().getPixmap(region.getTexture());

			bgImage = new JigsawBoardActor(boardBg, pixmap1, region, pixmap2);
		} else if (def instanceof MosaicJigsawDefinition) {
			bgImage = new MosaicImageGroup((MosaicJigsawDefinition) model.levelDefinition);
		} else if (def instanceof HexLevelDataDefinition) {
			bgImage = new BackgroundImage((HexLevelDataDefinition) def);
		} else if (def instanceof JigsawDefinition) {
			bgImage = new JigsawBgImage((JigsawDefinition) def);
		}
		// Centres the background in ui.bottomGroup: x = (parentWidth − width) / 2, and the same
		// for y.
		bgImage.setPosition(ui.bottomGroup.getWidth() / 2f - bgImage.getWidth() / 2f,
				ui.bottomGroup.getHeight() / 2f - bgImage.getHeight() / 2f);
		ui.bottomGroup.addActor(bgImage);
	}
	
	/**
	 * 完成时，隐藏图片背景
	 */
	public void hideBgImage() {
		// Fades out over 0.1 s, then the actor is made invisible so it stops drawing.
		Action a1 = Actions.alpha(0f, 0.1f);
		Action a2 = Actions.visible(false);
		bgImage.addAction(Actions.sequence(a1, a2));
	}
	
	private void initMinimap() {
		Actor minimapImage = ActorFactory.createImage(model.levelDefinition.getImage());
		float width = ui.privacyPolicyGroup.getWidth();
		float height = ui.privacyPolicyGroup.getHeight();
		// Scaling.fit keeps the aspect ratio: a 400×300 image in a 200×200 box becomes 200×150.
		Vector2 vec2 = Scaling.fit.apply(minimapImage.getWidth(), minimapImage.getHeight(), width, height);
		minimapImage.setSize(vec2.x, vec2.y);
		ui.privacyPolicyGroup.addActor(minimapImage);

		ActorUtil.centerInParent(minimapImage);
	}
	
	/**
	 * 初始化提醒检查任务
	 */
	private void initCheckTask(){
		// Cancels any earlier task so calling this again never leaves two reminder tasks running.
		if(checkTask != null){
			checkTask.cancel();
		}
		checkTask = new Timer.Task() {
			@Override
			public void run() {
				checkRemind();
			}
		};
	}

	/** The repeating check task ends with the screen, so it does not run against a left screen. */
	@Override
	public void dispose() {
		if(checkTask != null){
			checkTask.cancel();
		}
		super.dispose();
	}

	private void initPieces() {
		//根据关卡不同类型，选择不同的拼图方式
		if (model.levelDefinition instanceof JigsawLevelData) {
			splicer = new ResourceDataCopier();
		} else if (model.levelDefinition instanceof MosaicJigsawDefinition) {
			splicer = new PieceBuilder();
		} else if (model.levelDefinition instanceof HexLevelDataDefinition) {
			splicer = new HexSplicer();
		} else if(model.levelDefinition instanceof JigsawDefinition){
			splicer = new JigsawLevelBuilder();
		}
		
		spliceInfo = splicer.createSplice(model);
		rightPieces = spliceInfo.topPieces;
		wrongPieces = spliceInfo.bottomPieces;
	}
	
	/**
	 * 特殊处理，处理已经拼好的块
	 */
	private void initOthers() {
		// Only JigsawDefinition levels have pieces that start already placed.
		if (model.levelDefinition instanceof JigsawDefinition) {
			initPrePieces();
		}
	}
	
	/**
	 * 拼图游戏部分，需要预先摆放一些块
	 */
	private void initPrePieces() {
		// Pieces with a non-null splice are skipped and still offered to the player. The others
		// are placed in their grid cell, disabled, and taken out of rightPieces so they are never
		// offered.
		prePieces = new ArrayList<PuzzlePiece>();
		
		Iterator<PuzzlePiece> iter = rightPieces.iterator();
		while(iter.hasNext()){
			JigsawPieceActor currPiece = (JigsawPieceActor) iter.next();
			JigsawPiece jigsawData = currPiece.piece;
			
			if(jigsawData.splice != null)
				continue;
			
			currPiece.enabled = false;
			
			// Cell position measured from the background origin: col 2 with cellWidth 50 and
			// bgImage x 10 gives x 110. This needs initImageBg to have run first.
			float x = bgImage.getX() + jigsawData.col * ((JigsawDefinition)model.levelDefinition).cellWidth;
			float y = bgImage.getY() + jigsawData.row * ((JigsawDefinition)model.levelDefinition).cellHeight;
			currPiece.setPosition(x, y);
			ui.profileGroup.addActor(currPiece);
			
			// Removing through the iterator avoids the ConcurrentModificationException that
			// removing from the list inside the loop would raise.
			iter.remove();
			prePieces.add(currPiece);
			
			//添加阴影
			JigsawPieceShadow pieceShadow = new JigsawPieceShadow(currPiece);
			pieceShadow.setPosition(currPiece.getX(), currPiece.getY());
			ui.contentGroupExtra.addActor(pieceShadow);
		}
	}
	
	/**
	 * 提示图片，起到辅助作用
	 */
	private void initPromptImage() {
		promptImage = ActorFactory.createImage(model.levelDefinition.getImage());
		promptImage.setPosition(ui.bottomGroup.getWidth() / 2f - promptImage.getWidth() / 2f,
				ui.bottomGroup.getHeight() / 2f - promptImage.getHeight() / 2f);
		ui.soundGroup.addActor(promptImage);

		ActorUtil.centerInParent(promptImage);

		// Drawn at 20% alpha as a faint guide over the board; refreshPreview decides whether it is
		// visible.
		promptImage.getColor().a = 0.2f;
		promptImage.setVisible(false);
	}

	private void refreshPreview() {
		// When the stored puzzlePreview flag is set, the eye icon and prompt image are shown and
		// the minimap is hidden; otherwise the reverse.
		PreviewState previewState = GameUserStore.getInstance().readGameUser2();
		ui.privacyPolicyGroup.setVisible(!previewState.puzzlePreview);
		ui.switchMusicImage.setVisible(previewState.puzzlePreview);
		promptImage.setVisible(previewState.puzzlePreview);
	}

	public void refreshOrder() {
		// Resets the cursors, then rebuilds everything for the level at currSeq. The background
		// must exist before initPieces and initOthers, and the prompt image before refreshPreview.
		currStep = 0;
		wrongCurrStep = 0;
		rightPieces = null;
		wrongPieces = null;
		
		model.levelDefinition = pkLevelDataDefinition.levels.get(currSeq);
		
		ui.privacyPolicyGroup.clearChildren();
		// Removes the previous level's background actor before a new one is added.
		ui.bottomGroup.clear();
		
		initLevelLabel();
		initLivesView();
		initImageBg();
		initPromptImage();
		initMinimap();
		initPieces();
		initOthers();
		
		refreshPreview();

		boosterView.refresh();
		
		// Registers this level's resources so checkDispose can release them later.
		addToDisposePool();
	}

	public void pushCurrentStepTiles(){
		// Offers one right piece plus candidates − 1 decoys, shuffled: with candidates 3, the row
		// holds the right piece and 2 decoys, each slot a third of the row width.
		queuePieceItems.clear();

		// Callers reach this only with currStep inside rightPieces: checkNextStep checks it, and
		// switchToNext runs it after refreshOrder has reset currStep to 0.
		PieceItem currTileItem = new PieceItem(getRightPiece());
		currTileItem.setName("rightItem_" + currStep);
		queuePieceItems.add(currTileItem);
		
		int candidates = model.levelDefinition.getCandidates();
		for(int i = 0; i < candidates - 1; i ++){
			PieceItem currWrongTileItem = new PieceItem(getWrongPiece());
			queuePieceItems.add(currWrongTileItem);
		}
		Collections.shuffle(queuePieceItems);
		
		int idx = 0;
		Array<Integer> angles = new Array<Integer>();
		angles.add(0);
		angles.add(90);
		angles.add(180);
		angles.add(270);
		
		float itemWidth = ui.topGroup.getWidth() / candidates;
		for(PieceItem item : queuePieceItems){
			ui.topGroup.addActor(item);
			item.getColor().a = 0f;
			item.setPosition(LayoutUtil.calcItemX(idx, 0.5f, itemWidth, stage.getWidth()), ui.topGroup.getHeight() / 2f, Align.center);
			// Each item starts transparent and fades in while moving left by one stage width over
			// 0.2 s, starting 0.05 s after the item before it (index 2 starts at 0.1 s).
			item.addAction(
					Actions.sequence(
							Actions.delay(0.05f * idx),
							Actions.parallel(
									Actions.moveBy(-stage.getWidth(), 0, 0.2f, Interpolation.pow3Out),
									Actions.alpha(1f, 0.2f)
									)
							)
							 );
			idx ++;
			
			//随机旋转块的角度
			if(model.levelDefinition.getDifficulty() > 0){
				item.view.setRotation(angles.random());
			}
			
			setToFitScale(item.view);
		}
		
		for(final PieceItem item : queuePieceItems){
			item.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					AudioManager.playSound("common/sound.button.click");
					recordTouched();
					hideRemind();
					// The item whose piece reports isLocked is treated as the right answer; any
					// other tap counts as wrong.
					if(item.piece.isLocked()){
						showRight(item);
					}else{
						showWrong(item);
					}
				}
			});
		}
	}
	
	public void setToFitScale(Actor actor) {
		// Fits the actor into a 140×140 box, or 96×96 for JigsawDefinition levels; the second call
		// replaces the first scale.
		setScale(actor, 140, 140);
		if (model.levelDefinition instanceof JigsawDefinition) {
			setScale(actor, 96, 96);
		}
	}
	
	public void setScale(Actor actor, float w, float h) {
		// Uniform scale from the tighter axis: a 280×140 actor aimed at 140×140 gives min(0.5,
		// 1.0) = 0.5.
		float scaleX = w / actor.getWidth();
		float scaleY = h / actor.getHeight();
		float scale = Math.min(scaleX, scaleY);
		actor.setScale(scale);
	}
	
	/**
	 * 初始化下一个
	 */
	private void switchToNext(){
		// Moves both the screen's index and the model's seqIndex to the next level before the old
		// pieces and background are removed.
		currSeq ++;
		model.tileSet.seqIndex ++;
		
		queuePieceItems.clear();
		ui.profileGroup.clear();
		
		bgImage.remove();
		
		promptImage.setVisible(true);
		// The prompt image pops to 1.2, settles back, then slides off and is removed: 0.2 + 0.2 +
		// 0.2 = 0.6 s, matching the delay before the next level is built.
		promptImage.addAction(Actions.sequence(
				Actions.parallel(
						Actions.alpha(1, 0.2f),
						Actions.scaleTo(1.2f, 1.2f, 0.2f)
						),
				Actions.scaleTo(1, 1, 0.2f),
				Actions.moveBy(-stage.getWidth(), 0, 0.2f),
				Actions.removeActor()
				));
		
		stage.addAction(Actions.sequence(
				Actions.delay(0.6f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						infoView.refresh();
						playerInfoView.refresh();
						refreshOrder();
						pushCurrentStepTiles();
					}
				})
				));
	}
	
	public void afterArrived(PuzzlePiece currPiece, Vector2 position) {
		// Only JigsawPieceActor pieces leave a shadow where they land.
		if(currPiece instanceof JigsawPieceActor){
			JigsawPieceActor pieceActor = (JigsawPieceActor) currPiece;
			JigsawPieceShadow pieceShadow = new JigsawPieceShadow(pieceActor);
			pieceShadow.setPosition(position.x, position.y);
			ui.contentGroupExtra.addActor(pieceShadow);
		}
	}
	
	public float fly(final PieceItem currItem){
		float delay = 0f;
		final Actor pieceActor = currItem.view;
		PuzzlePiece piece = currItem.piece;
		
		// A flipped piece is set unflipped before it is moved to the board.
		piece.setFlipped(false);
		
		// Moves the piece view into ui.profileGroup at the same screen spot by converting its
		// centre through stage coordinates, so the flight starts where the item was.
		Vector2 currPos = new Vector2(pieceActor.getWidth() / 2, pieceActor.getHeight() / 2);
		Vector2 stagePos = pieceActor.localToStageCoordinates(currPos);
		Vector2 parentPos = ui.profileGroup.stageToLocalCoordinates(stagePos);
		pieceActor.setPosition(parentPos.x, parentPos.y, Align.center);
		ui.profileGroup.addActor(pieceActor);
		
		final Vector2 target = getFlyTo(currItem.piece);
		
		Action ra = Actions.delay(0f);
		if(currItem.piece.getRotation() != 0){
			// Turns back to upright by the shorter way: 270 rotates to 360 and 90 rotates to 0.
			// This adds 0.2 s to the returned delay.
			ra = Actions.rotateTo(currItem.piece.getRotation() > 180 ? 360 : 0, 0.2f);
			delay += 0.2f;
		}
		Action a1 = Actions.run(new Runnable() {
			@Override
			public void run() {
				AudioManager.playSound("game/sound.piece.fly");
			}
		});
		// The sound, the 0.4 s move and the 0.2 s + 0.2 s scale pulse run together. After landing,
		// the shadow is placed and the piece dims to half alpha, then fades back.
		Action a2 = Actions.moveTo(target.x, target.y, 0.4f, Interpolation.pow2);
		Action a3 = Actions.sequence(
				Actions.scaleTo(1.4f, 1.4f, 0.2f),
				Actions.scaleTo(1, 1, 0.2f)
				);
		Action a4 = Actions.parallel(a1, a2, a3);
		Action a55 = Actions.run(new Runnable() {
			@Override
			public void run() {
				afterArrived(currItem.piece, target);
			}
		});
		Action a5 = Actions.sequence(
				Actions.alpha(0.5f, 0.32000002f),
				Actions.alpha(1.0f, 1.2800001f, Interpolation.pow2Out)
				);
		pieceActor.addAction(Actions.sequence(ra, a4, a55, a5));
		delay += 0.4f;
		
		// Returns the time until the piece has landed: 0.4 s, or 0.6 s when it had to rotate
		// first.
		return delay;
	}
	
	/**
	 * 移动到目标
	 */
	public Vector2 getFlyTo(PuzzlePiece aPiece) {
		Vector2 vector2 = null;
		float flyToX = 0;
		float flyToY = 0;
		// Each level type computes the lower-left landing point from its own piece data; any other
		// type lands at (0, 0).
		if (model.levelDefinition instanceof JigsawLevelData) {
			JigsawPieceData data = ((app.jigsaw.data.JigsawPiece)aPiece).data;
			flyToX = bgImage.getX() + data.minX * data.tileWidth;
			// y is measured down from the top edge of the background: bgHeight 600, sizeY 6, minY
			// 2, tileHeight 100 and bgY 50 give 600 − 400 + 50 = 250.
			flyToY = bgImage.getHeight() - (((JigsawLevelData) model.levelDefinition).sizeY - data.minY) * data.tileHeight + bgImage.getY();
		} else if (model.levelDefinition instanceof MosaicJigsawDefinition) {
			MosaicPieceInfo pieceInfo = ((MosaicPieceActor) aPiece).pieceInfo;
			//飞过去化作块时的位置
			flyToX = bgImage.getX() + (pieceInfo.minCol - ((MosaicJigsawDefinition)model.levelDefinition).minCol) * pieceInfo.tileWidth;
			flyToY = bgImage.getY() + (pieceInfo.minRow - ((MosaicJigsawDefinition)model.levelDefinition).minRow) * pieceInfo.tileHeight;
		} else if (model.levelDefinition instanceof HexLevelDataDefinition) {
			HexPieceData data = ((BasePieceActor)aPiece).pieceData;
			flyToX = bgImage.getX() + data.offsetX;
			flyToY = bgImage.getY() + data.offsetY;
		} else if (model.levelDefinition instanceof JigsawDefinition) {
			JigsawPiece data = ((JigsawPieceActor)aPiece).piece;
			flyToX = bgImage.getX() + data.col * ((JigsawDefinition) model.levelDefinition).cellWidth;
			flyToY = bgImage.getY() + data.row * ((JigsawDefinition) model.levelDefinition).cellHeight;
		}
		
		vector2 = new Vector2(flyToX, flyToY);
		return vector2;
	}
	
	public float showRight(final PieceItem currItem){
		// When no right piece is left it does nothing and returns 0.4. Otherwise the next step
		// starts after the flight plus 0.2 s, e.g. 0.6 + 0.2 = 0.8 s for a rotated piece.
		float delay = 0.4f;
		if(currStep < rightPieces.size()) {
			currStep ++;
			model.tileSet.stepCount ++;
			delay = fly(currItem);
			
			clearQueueItems(0.4f);
			delay += 0.2f;
			// model.failed is true while the piece is in flight and is cleared just before
			// checkNextStep offers the next pieces.
			model.failed = true;
			stage.addAction(Actions.sequence(Actions.delay(delay), Actions.run(new Runnable() {
				@Override
				public void run() {
					model.failed = false;
					checkNextStep();
				}
			})));
		}
		
		return delay;
	}

	public void showWrong(final PieceItem currItem){
		// Listeners are removed first so the same wrong item cannot be tapped again.
		currItem.clearListeners();
		currItem.shakeWrong();
		
		//扣除一条命
		livesView.loseLife();
		//失败了
		if(model.maxStars <= 0) {
			setCanTouch(false);
			Action action = Actions.delay(0.5f, Actions.run(new Runnable() {
				@Override
				public void run() {
					setCanTouch(true);
					showFailure();
				}
			}));
			stage.addAction(action);
		}
	}
	
	public void showEffect() {
		// Fireworks start 200 units above the centre of the board area, converted to stage
		// coordinates for the effect player.
		Vector2 p = ui.bottomGroup.localToStageCoordinates(
				new Vector2(ui.bottomGroup.getWidth() / 2f, ui.bottomGroup.getHeight() / 2f + 200f));
		EffectPlayer.play("fireworks", p.x, p.y, stage);
	}
	
	public void checkNextStep(){
		// Three outcomes: pieces remain in this level, another level remains (e.g. currSeq 1 of 3
		// levels), or the last level is done and success is shown unless already paused.
		if(currStep < rightPieces.size()){
			pushCurrentStepTiles();
		}else{
			if (currSeq < pkLevelDataDefinition.levels.size() - 1) {
				switchToNext();
			} else {
				if (!model.paused)
					showSuccess();
			}
		}
	}
	
	public void showSuccess() {
		// If the opponent already finished first, the player's later completion is ignored.
		if(playerInfoView.finished)
			return;
		showPKSuccess();
	}
	
	/**
	 * PK成功
	 */
	public void showPKSuccess() {
		AudioManager.playSound("common/sound.game.success");
		// Pausing stops the back key and the opponent loop, and keeps checkNextStep from showing
		// success twice.
		model.paused = true;
		model.completed = true;

		hideUI();
		hideBgImage();
		showPrompImage();
		showEffect();
		
		GameUserStore.getInstance().incrementSuccTimes();
		// 声望
		int currPrestige = model.tileSet.user.getPkPrestige() - 1;
		if (currPrestige < 0)
			currPrestige = 0;
		model.tileSet.user.setPkPrestige(currPrestige);
		// 成功次数加1，连续成功+1
		PkSystem pkSystem = PkSystem.getInstance();
		// Adds one win, one game and one to the win streak; only the last write passes true as the
		// final argument.
		int succTimes = PrefsUtil.getInteger(pkSystem.preferences, "succTimes", 0) + 1;
		int totalTimes = PrefsUtil.getInteger(pkSystem.preferences, "totalTimes", 0) + 1;
		int lastTimes = PrefsUtil.getInteger(pkSystem.preferences, "continuouslySuccTimes", 0) + 1;
		PrefsUtil.putInteger(pkSystem.preferences, "succTimes", succTimes, false);
		PrefsUtil.putInteger(pkSystem.preferences, "totalTimes", totalTimes, false);
		PrefsUtil.putInteger(pkSystem.preferences, "continuouslySuccTimes", lastTimes, true);
		// 记录已通过的关卡
		PkSystem levelSystem = PkSystem.getInstance();
		List<Integer> levelIds = model.tileSet.levelIds;
		// Merges this race's level ids into the stored comma list without duplicates: stored "1,2"
		// with ids [2, 5] becomes "1,2,5".
		List<Integer> basicLevels = UiLoader.parseIntList(PrefsUtil.getString(levelSystem.preferences, "levelsBasic", ""), ",");
		for (Integer levelId : levelIds) {
			if (!basicLevels.contains(levelId)) {
				basicLevels.add(levelId);
			}
		}
		String levelsBasic = UiLoader.joinIntegers(basicLevels, ",");
		PrefsUtil.putString(levelSystem.preferences, "levelsBasic", levelsBasic, true);
		
		//显示成功页面
		ActorUtil.centerDialog((PkSuccessDialog) new PkSuccessDialog(model).build(stage), stage);
		
		checkDispose();
	}
	
	public void showPrompImage() {
		// Starts fully transparent, fades in while growing to 1.2, then settles to normal size,
		// revealing the finished picture.
		promptImage.getColor().a = 0f;
		promptImage.setVisible(true);
		promptImage.addAction(Actions.sequence(
				Actions.parallel(
						Actions.alpha(1, 0.2f),
						Actions.scaleTo(1.2f, 1.2f, 0.2f)
						),
				Actions.scaleTo(1, 1, 0.2f)
				));
	}

	public void hideUI() {
		ui.topGroupExtra.addAction(Actions.sequence(Actions.alpha(0, 0.2f), Actions.visible(false)));
		ui.menuGroupExtra.addAction(Actions.sequence(Actions.alpha(0, 0.2f), Actions.visible(false)));

		ui.contentGroup.setVisible(false);
	}
	
	private void clearQueueItems(float mustDelay){
		// Listeners go first so items cannot be tapped while leaving. Each item slides left over
		// mustDelay, fades within 0.2 s, and is removed from its parent.
		for(PieceItem item : queuePieceItems){
			item.clearListeners();
			item.addAction(
					Actions.sequence(
							Actions.parallel(
									Actions.moveBy(-stage.getWidth(), 0, mustDelay, Interpolation.pow2In),
									Actions.alpha(0, 0.2f)
									),
							Actions.removeActor()
							)
					);
		}
	}
	
	/**
	 * 显示失败，退出
	 */
	public void showFailure() {
		// Pausing stops the opponent loop and the back key while the failure dialog is shown.
		model.paused = true;
		AudioManager.playSound("common/sound.game.failed");
		PkFailDialog failureDialog = new PkFailDialog(model);
		failureDialog.build(stage);
		ActorUtil.centerDialog(failureDialog, stage);
	}
	
	public void doRetry() {
		androidx.appcompat.widget.i_2.t(model.tileSet);
	}
	
	public float doHint(final Runnable runnableOnFly) {
		// Touch is off for as long as the hint flight takes; with no right item in the queue the
		// delay is 0 and touch comes back at once.
		setCanTouch(false);

		PieceItem item = findCurrentRightPieceItem();
		float delay = 0;
		if (item != null) {
			delay = showRight(item);
			// The coin display is refreshed straight away after the hint is used.
			myCoinItem.refresh();
		}

		stage.addAction(Actions.delay(delay, Actions.run(new Runnable() {
			@Override
			public void run() {
				setCanTouch(true);
				if (runnableOnFly != null)
					runnableOnFly.run();
			}
		})));

		return delay;
	}
	
	public void doRotate(){
		setCanTouch(false);
		for(PieceItem item : queuePieceItems) {
			final Actor actor = item.view;
			// Turns each offered piece a quarter turn anticlockwise, then maps a negative angle
			// into 0–360: 0 becomes −90, stored as 270.
			actor.addAction(Actions.sequence(
					Actions.rotateBy(-90, 0.2f, Interpolation.pow2),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							float fromAngle = actor.getRotation() < 0 ? actor.getRotation() + 360 : actor.getRotation();
							actor.setRotation(fromAngle);
						}
					})
					));
		}

		// Touch is blocked for the same 0.2 s the rotation takes.
		stage.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
			@Override
			public void run() {
				setCanTouch(true);
			}
		})));
	}
	
	//找到，当前正确的piece
	private PieceItem findCurrentRightPieceItem(){
		// Returns the first queued item whose piece is locked, the right answer, or null when none
		// is queued.
		for (PieceItem currItem : queuePieceItems) {
			if (currItem.piece.isLocked()) {
				return currItem;
			}
		}
		return null;
	}
	
	private void remindRotate(){
		// The first call loads the finger and places it at the centre of the "rotate" actor in
		// stage coordinates, or at (0, 0) if that actor is missing. Later calls only show it
		// again.
		if (helpFinger == null) {
			helpFinger = UiLoader.findActor("fingerClick");
			Vector2 pos = new Vector2();
			Actor rotateButton = findActor("rotate");
			if (rotateButton != null) {
				pos = rotateButton.localToStageCoordinates(
						new Vector2(rotateButton.getWidth() / 2, rotateButton.getHeight() / 2));
			}
			helpFinger.setPosition(pos.x, pos.y);
			stage.addActor(helpFinger);
		} else {
			helpFinger.setVisible(true);
		}
		
		// Every reminder hides itself after 2 s.
		helpFinger.addAction(Actions.sequence(Actions.delay(2), Actions.visible(false)));
	}
	
	/**
	 * 记录操作
	 */
	private void recordTouched(){
		lastTouchTime = System.currentTimeMillis();
	}
	
	/**
	 * 检查提醒
	 */
	private void checkRemind(){
		long delta = System.currentTimeMillis() - lastTouchTime;
		// Returns early while the player acted within the last 5 s, i.e. delta under 5000 ms.
		if(delta < remindIntervalSeconds * 1000)
			return;
		
		//保持着提示
		if(model.levelDefinition.getDifficulty() > 0){
			// On rotated levels the finger shows when the last state was 0. If it was just shown
			// and a booster is active, the state resets to 0 with no finger, so with an active
			// booster the finger shows every other check.
			if(lastCheckType == 0){
				remindRotate();
				lastCheckType = 1;
			}else if(boosterView.isBoosterActive()){
				lastCheckType = 0;
			}else{
				remindRotate();
				lastCheckType = 1;
			}
		}else{
			if (boosterView.isBoosterActive()) {
			}
		}
	}
	
	private void hideRemind(){
		if (helpFinger != null && helpFinger.isVisible()) {
			helpFinger.setVisible(false);
		}
	}
	
	private void screenShot(LevelContext model, int setName) {
		String prefix = model.levelDefinition.getImage();// "aaa/bbb/ccc"
		String[] arr = prefix.split("/");// arr = ["aaa", "bbb", ccc"]
		String name = "restaurant" + "_" + arr[1];
	}
	
	@Override
	public void afterRender(float dt) {
		// 对手AI：按间隔推进对手的拼图进度
		if (playerAI.enabled && !playerAI.model.paused) {
			PlayerInfoView info = playerAI.playerInfoView;
			if (!info.finished && (playerAI.elapsed += dt) >= playerAI.interval) {
				// 刷新下一条拼块
				if (++info.pieceIndex < info.currentLevel.getPieceNum()) {
					info.refresh();
				}
				// 刷新下一个拼图关卡
				else if (info.levelIndex < info.levelSet.levelCount() - 1) {
					int levelIndex = ++info.levelIndex;
					info.pieceIndex = 0;
					info.currentLevel = info.levelSet.levelGroup.levels.get(levelIndex);
					info.refresh();
					info.stopAnimation();
				}
				//对手先完成，PK失败
				else {
					AudioManager.playSound("common/sound.game.failed");
					info.finished = true;
					((Group) info.uiHolder.playGroup).setVisible(false);
					((Image) info.uiHolder.failImage).setVisible(true);
					
					Stage stage = info.getStage();
					GameUserStore userStore = GameUserStore.getInstance();
					int prestige = userStore.getPkPrestige() - 1;
					prestige = prestige < 0 ? 0 : prestige;
					PrefsUtil.putInteger(userStore.settingsPrefs, "pkPrestige", prestige, true);
					//对手声望增加3点
					SocializeUser user = info.model.tileSet.user;
					user.setPkPrestige(user.getPkPrestige() + 3);
					//失败次数加一，连续成功清零
					PkSystem pkSystem = PkSystem.getInstance();
					// Adds one loss and one game, and resets the win streak to 0; the failure
					// action runs one second later on the opponent view.
					int failTimes = PrefsUtil.getInteger(pkSystem.preferences, "failTimes", 0) + 1;
					int totalTimes = PrefsUtil.getInteger(pkSystem.preferences, "totalTimes", 0) + 1;
					PrefsUtil.putInteger(pkSystem.preferences, "failTimes", failTimes, false);
					PrefsUtil.putInteger(pkSystem.preferences, "totalTimes", totalTimes, false);
					PrefsUtil.putInteger(pkSystem.preferences, "continuouslySuccTimes", 0, true);
					
					info.stopAnimation();
					info.addAction(Actions.delay(1, Actions.run(new PkFailureAction(info, stage))));
				}
		
				// 调度下一步
				playerAI.scheduleNext();
			}
		}
		
		//暂停，隐藏手指图标
		if(model.paused)
			hideRemind();
	}
	
	public static void unloadCurrResource(LevelContext model) {
		// Unloads the loaded resource at the path built from the model and its current level
		// definition.
		String path = PathUtils.getResourcePath(model, model.levelDefinition);
		LorroLix.resourceLoader.unload(path);
	}
	
	public void checkDispose() {
		// Pooled disposables and paths are released in batches, once at least two entries have
		// gathered.
		if (DisposePool.getInstance().disposables.size() >= 2) {
			DisposePool.getInstance().disposeDisposables();
		}

		if (DisposePool.getInstance().paths.size() >= 2) {
			DisposePool.getInstance().disposePaths();
		}
	}
	
	public void addToDisposePool() {
		String path;
		Logger.info("addToDisposePool()");
		// Called from refreshOrder for each level, so every level's resource path enters the pool,
		// along with the background when it is Disposable.
		path = PathUtils.getResourcePath(model, model.levelDefinition);
		DisposePool.getInstance().addPath(path);

		if (bgImage instanceof Disposable) {
			DisposePool.getInstance().addDisposable((Disposable) bgImage);
		}
	}
}
