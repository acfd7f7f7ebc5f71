/*
 * Runs the restaurant mode, where a list of orders, each its own level definition, is solved one
 * after another. initScreenUIs binds the layout and builds the shared views. refreshOrder then
 * builds the board, preview and piece lists for the order at currOrderSeq, and checkNextStep
 * pushes a row of candidate items: one right piece plus wrong ones, shuffled. Tapping the item
 * whose piece reports locked flies it to the board through showRight and fly; any other tap costs
 * a life through showWrong. When currStep reaches the count of right pieces, switchToNext moves to
 * the next order, or showSuccess ends the level after the last one; a repeating timer task
 * meanwhile prompts the rotate booster after idle time.
 */
package cn.lorrolix.screens;

import app.util2.ActorLayout;
import callee.CalleeHandler;
import config.GameConfig;
import dialog.LevelFailDialog;
import dialogs.RestaurantSuccessDialog;
import app.dialog.RestaurantTimeoutFailDialog;
import app.dialog.SettingsDialog;
import app.event.EventUi;
import app.ui2.PanelViews;
import hex.BackgroundImage;
import piece.BasePieceActor;
import hex.HexLevelDataDefinition;
import piece.HexPieceData;
import hex.HexSplicer;
import jigsaw.JigsawBgImage;
import jigsaw.JigsawDefinition;
import jigsaw.JigsawPiece;
import jigsaw.JigsawPieceActor;
import jigsaw.JigsawPieceShadow;
import jigsaw.JigsawLevelBuilder;
import layout.LayoutUtil;
import app.guide.UiLoader;
import app.mosaic.MosaicImageGroup;
import app.mosaic.MosaicJigsawDefinition;
import app.mosaic.MosaicPieceActor;
import app.mosaic.MosaicPieceInfo;
import puzzle.mosaic.PieceBuilder;
import b0.PathUtils;
import prefs.PrefsUtil;
import state.PreviewState;
import puzzle.LevelContext;
import puzzle.PieceFactory;
import puzzle.PuzzlePiece;
import puzzle.SpliceInfo;
import restaurant.RestaurantLevelDataDefinition;
import app.game.DataSubmitter;
import app.game.GameUserStore;
import board.JigsawBoardActor;
import app.jigsaw.data.JigsawLevelData;
import app.jigsaw.data.JigsawPieceData;
import app.jigsaw.ResourceDataCopier;
import topbag.CoinItem;
import topbag.MyScoreItem;
import topbag.TopBagItem;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.DelegatingHandler;
import app.util.DisposePool;
import app.util.EffectPlayer;
import app.util.Logger;
import app.util.ActorFactory;
import view.BoosterView2;
import view.ComboRewardView;
import views.InfoView;
import view.LivesView;
import view.PieceItem;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import cn.lorrolix.choosePuzzle.entity.LevelType;
import cn.lorrolix.frame.BaseDialog;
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
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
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

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings({ "rawtypes", "unchecked" })

public class RestaurantGameScreen extends VScreen{

	// Context key under which setContextMap reads the LevelContext; the same key passes the model
	// on to EditScreen.
	public static final String key_model = "model";
	
	public LevelContext model;
	
	public LivesView livesView;
	public InfoView infoView;

	public PanelViews ui = new PanelViews();
	
	public Actor bgImage;
	public Actor promptImage;

	public BoosterView2 boosterView ;
	
	public ComboRewardView comboRewardView;
	
	public TopBagItem  myCoinItem;
	public TopBagItem  myScoreItem;
	// Milliseconds from System.currentTimeMillis, set by recordTouched; checkRemind skips its
	// prompt while the last touch is newer than remindIntervalSeconds.
	public long lastTouchTime;
	// Created lazily by the first remindRotate call and reused after that; initProperties resets
	// it to null for a fresh screen.
	public Actor helpFinger ;
	// Scheduled by initProperties to run checkRemind first after taskDelaySeconds and then every
	// taskIntervalSeconds.
	public Timer.Task checkTask;
	//秒
	public float taskDelaySeconds = 5;
	//秒
	public float taskIntervalSeconds= 10;
	//秒
	public int remindIntervalSeconds = 5;
	// Toggles between 0 and 1 in checkRemind to decide whether the next check shows the rotate
	// prompt again.
	public long lastCheckType = 0;
	// Chosen per order by initPieces from the level definition's type; its createSplice result
	// fills rightPieces and wrongPieces.
	public PieceFactory splicer;
	public SpliceInfo spliceInfo;
	
	//顾客序号，从零开始
	public int currOrderSeq;
	//完成了几步，当前目标节点,总份数取旋转块中的右块的集合大小即可
	public int currStep;
	// Pieces the player must place in order; getRightPiece reads the one at currStep. For
	// JigsawDefinition levels, initPrePieces first removes every piece without a splice.
	public List<PuzzlePiece> rightPieces;
	//干扰块的当前序号
	public int wrongCurrStep;

	// Distractor pieces, handed out in a cycle by getWrongPiece using wrongCurrStep.
	public List<PuzzlePiece> wrongPieces;

	// Jigsaw pieces with no splice, placed on the board at once and never offered in the queue.
	public List<PuzzlePiece> prePieces;
	
	public RestaurantLevelDataDefinition restaurantLevelDataDefinition;
	
	// The candidate row currently shown; pushCurrentStepTiles clears and refills it for every
	// step.
	public List<PieceItem> queuePieceItems = new ArrayList<PieceItem>();
	// Number of consecutive right taps, counted in model.step, after which incrCombo may offer the
	// reward.
	public static final int COMBO_REWARD_TIMES = 3;
	
	public RestaurantGameScreen(VGame game) {
		super(game);
	}

	// Called by checkTask. It returns early if the last touch was less than remindIntervalSeconds
	// ago (5 s is 5000 ms). For difficulty above 0, the first check shows the rotate prompt and
	// sets lastCheckType to 1. Later checks keep showing it until isBoosterActive returns true,
	// which resets the cycle to 0 without a prompt.
	private void checkRemind(){
		//避免短时间有连续操作
		if(System.currentTimeMillis() - lastTouchTime < remindIntervalSeconds * 1000){
			return;
		}
		if(model.levelDefinition.getDifficulty()>0){
			if(lastCheckType == 0){
				remindRotate();
				lastCheckType = 1;
			}else{
				if(boosterView.isBoosterActive()){
					lastCheckType =0;
				}else{
					remindRotate();
					lastCheckType = 1;
				}
			}
		}else{
			boosterView.isBoosterActive();
		}
	}
	//用户点击之后清理
	private void clearQueueItems(float duration){
		for(PieceItem pieceItem0:queuePieceItems){
			final PieceItem pieceItem = pieceItem0;
			pieceItem.clearListeners();
			pieceItem.addAction(sequence(
				parallel(
					moveBy(-stage.getWidth(), 0,duration,Interpolation.pow2In),
					Actions.alpha(0,0.2f)
				),
				removeActor()
			));
		}
	}
	//查找当前顶部正确节点,此为查找
	private PieceItem findCurrentRightPieceItem() {
		for(PieceItem pieceItem:queuePieceItems){
			if(pieceItem.piece.isLocked()){
				return pieceItem;
			}
		}
		return null;
	}
	// Hides the reminder finger if it exists; hiding it does not clear the finger's pending
	// actions.
	private void hideRemind(){
		if(helpFinger!=null){
			if(helpFinger.isVisible()){
				helpFinger.setVisible(false);
			}
		}
	}

	

	// Cancels any earlier task before replacing it, so a second call cannot leave two tasks
	// repeating; scheduling is left to initProperties.
	private void initCheckTask(){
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
	// Fits the level image inside minimapGroup while keeping its aspect ratio. For example, an
	// 800x600 image in a 200x200 group gets scale min(0.25, 0.333) = 0.25 and becomes 200x150,
	// then is centred.
	private void initMinimap() {
		Actor minimage0 = ActorFactory.createImage(model.levelDefinition.getImage());
		Group pp = ui.minimapGroup;
		float pw = pp.getWidth();
		float ph = pp.getHeight();
		//缩略图宽高
		float cw = minimage0.getWidth();
		float ch = minimage0.getHeight();
		Vector2 dim = Scaling.fit.apply(cw,ch,pw,ph);
		minimage0.setSize(dim.x,dim.y);
		ui.minimapGroup.addActor(minimage0);
		ActorUtil.centerInParent(minimage0);
	}


	// Only JigsawDefinition orders get pre-placed pieces, because initPrePieces casts every right
	// piece to JigsawPieceActor.
	private void initOthers() {
		if(model.levelDefinition instanceof JigsawDefinition){
			initPrePieces();
		}
	}

	// createSplice receives the whole model, so this must run after refreshOrder has set
	// model.levelDefinition for the current order.
	private void initPieces() {
		BaseLevelDataDefinition ld = model.levelDefinition;
		
		if(ld instanceof JigsawLevelData){
			splicer = new ResourceDataCopier();
		}else if(ld instanceof MosaicJigsawDefinition){
			splicer = new PieceBuilder();
		}else if(ld instanceof HexLevelDataDefinition){
			splicer = new HexSplicer();
		}else if(ld instanceof JigsawDefinition){
			splicer = new JigsawLevelBuilder();
		}
		
		spliceInfo = splicer.createSplice(model);
		//正确块集合
		rightPieces= spliceInfo.topPieces;
		//干扰块集合
		wrongPieces= spliceInfo.bottomPieces;
	}
	//没有锚点的块直接放到目标位置
	private void initPrePieces() {
		prePieces = new ArrayList<PuzzlePiece>();
		Iterator<PuzzlePiece> it =rightPieces.iterator() ;
		while(it.hasNext()){
			JigsawPieceActor pieceItem = (JigsawPieceActor) it.next();
			JigsawPiece piece = pieceItem.piece;
			if(piece.splice == null){
				// Disabled because the piece is already at its final place and is not meant to be
				// moved.
				pieceItem.enabled = false;
				float prePosX = bgImage.getX()+piece.col *((JigsawDefinition)model.levelDefinition).cellWidth;
				float prePosY = bgImage.getY()+piece.row *((JigsawDefinition)model.levelDefinition).cellHeight;
				
				pieceItem.setPosition(prePosX, prePosY);
				ui.pieceGroup.addActor(pieceItem);
				it.remove();
				prePieces.add(pieceItem);
				JigsawPieceShadow stuffActor = new JigsawPieceShadow(pieceItem);
				stuffActor.setPosition(pieceItem.getX(), pieceItem.getY());
				ui.shadowGroup.addActor(stuffActor);
			}
		}
	}
	//图片预览
	private void initPromptImage() {
		promptImage = ActorFactory.createImage(model.levelDefinition.getImage());
		promptImage.setPosition(ui.bgGroup.getWidth()/2f- promptImage.getWidth()/2f,
				ui.bgGroup.getHeight()/2f-  promptImage.getHeight()/2f);
		ui.promptGroup.addActor(promptImage);
		
		ActorUtil.centerInParent(promptImage);
		promptImage.getColor().a = 0.2f;
		promptImage.setVisible(false);
	}

	
	private void recordTouched(){
		lastTouchTime = System.currentTimeMillis();
	}

	// A true puzzlePreview flag shows the eye button and the faint full image and hides the
	// minimap; a false flag does the reverse. The minimap and eye listeners toggle the same three
	// actors.
	private void refreshPreview() {
		PreviewState gameUser2 = GameUserStore.getInstance().readGameUser2();
		ui.minimapGroup.setVisible(!gameUser2.puzzlePreview);
		ui.eye.setVisible(gameUser2.puzzlePreview);
		promptImage.setVisible(gameUser2.puzzlePreview);
	}

	// On the first call it loads the finger actor and places it at the centre of the "rotate"
	// actor in stage coordinates, or at (0,0) if that actor is missing. Every call queues a 2 s
	// delay and then hides the finger again.
	private void remindRotate() {
		if(helpFinger==null){
			helpFinger = UiLoader.findActor("fingerClick");
			Vector2 stageCoord = new Vector2();
			Actor findActor = findActor("rotate");
			if(findActor!=null){
				Vector2 localCoord = new Vector2(findActor.getWidth()/2,findActor.getHeight()/2);
				stageCoord = findActor.localToStageCoordinates(localCoord);
			}
			helpFinger.setPosition(stageCoord.x,stageCoord.y);
			stage.addActor(helpFinger);
		}else{
			helpFinger.setVisible(true);
		}
		helpFinger.addAction(sequence(delay(2),visible(false)));
	}

	// Builds a name prefix from the second path segment of the level image; for example, "a/b/c"
	// gives "restaurant_b". An image path without a slash makes split[1] throw.
	private void screenShot(LevelContext model2, int orderIndex) {
		String image = model2.levelDefinition.getImage();
		String[] split = image.split("/");
		String imgFileNamePrefix = "restaurant"+"_"+split[1];
	}
	// The coin flies from the combo view's image to the coin counter in 0.5 s. On arrival it adds
	// one coin to the store, submits the user data, bumps the displayed count and resets the
	// combo, then removes itself.
	private void showAddCoin() {
		Actor coin = UiLoader.findActor("coin");
		Vector2 stageCoordinates = comboRewardView.getImgStageCoordinates();
		coin.setPosition(stageCoordinates.x, stageCoordinates.y,Align.center);
		stage.addActor(coin);
		Vector2 dest = myCoinItem.getImgStageCoordinates();
		coin.addAction(
			Actions.sequence(
				moveToAligned(dest.x,dest.y,Align.center,0.5f,Interpolation.pow2In),
				run(new Runnable() { @Override public void run() {
					AudioManager.playSound("common/sound.coin");
					GameUserStore.getInstance().setCoins(GameUserStore.getInstance().getCoins() + 1);
					DataSubmitter.submitUser();
					myCoinItem.incrCount(1);
					clearCombo();
				}}),
				removeActor()
			)
		);
			
	}
	
	// Both counters advance before refreshOrder runs, because refreshOrder reads
	// orders.get(currOrderSeq). The old board and pieces are removed at once. The old prompt image
	// pops up, slides away and is removed. Its three 0.2 s steps take 0.6 s, the same as the delay
	// below, so the next order is built once that animation ends.
	private void switchToNext() {
		currOrderSeq++;
		model.restaurantState.orderIndex++;
		queuePieceItems.clear();
		ui.pieceGroup.clear();
		ui.shadowGroup.clear();
		bgImage.remove();
		promptImage.setVisible(true);
		promptImage.addAction(
				Actions.sequence(
						Actions.parallel(
								Actions.alpha(1,0.2f),
								Actions.scaleTo(1.2f,1.2f,0.2f)
						),
						Actions.scaleTo(1,1,0.2f),
						Actions.moveBy(-stage.getWidth(),0,0.2f),
						Actions.removeActor()
				)
		);
		stage.addAction(
			Actions.sequence(
				delay(0.6f),
				run(new Runnable() { @Override public void run() {
					infoView.refresh();
					refreshOrder();
					pushCurrentStepTiles();
				}})
			)
		);
	}
	
	// Unloads the current order's resource path; both edit gestures call this before leaving the
	// screen.
	public static void unloadCurrResource(LevelContext model){
		String resourcePath = PathUtils.getResourcePath(model, model.levelDefinition);
		LorroLix.resourceLoader.unload(resourcePath);
	}
	
	// Queues this order's resource path, and the board actor when it is Disposable, so
	// checkDispose can release them later. refreshOrder calls it once per order.
	public void addToDisposePool(){
		Logger.info("addToDisposePool()");
		String basePath = PathUtils.getResourcePath(model, model.levelDefinition);
		DisposePool.getInstance().addPath(basePath);
		if (bgImage instanceof Disposable) {
			DisposePool.getInstance().addDisposable((Disposable) bgImage);
		}
	}

	// Only jigsaw pieces leave a shadow at the spot where they land; other piece types add
	// nothing.
	public void afterArrived(PuzzlePiece pieceItem,Vector2 dest) {
		if(pieceItem instanceof JigsawPieceActor){
			JigsawPieceActor jpi = (JigsawPieceActor)pieceItem;
			JigsawPieceShadow stuffActor = new JigsawPieceShadow(jpi);
			stuffActor.setPosition(dest.x, dest.y);
			ui.shadowGroup.addActor(stuffActor);
		}
	}
	
	// While the model is paused after success, failure or timeout, the finger is kept hidden so a
	// pending reminder cannot show over a dialog.
	@Override
	public void afterRender(float deltaTime) {
		if(model.paused){
			hideRemind();
		}
	}
	
	// The settings dialog pauses infoView. Confirm stops the music and goes back, cancel retries
	// the level, and closing re-reads the preview setting and restarts the info timer.
	@Override
	public void bindListeners() {
		
		ui.setting.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				SettingsDialog dialog = (SettingsDialog) new SettingsDialog(model).build(stage);
				dialog.confirmCallback = new Runnable(){
					@Override
					public void run() {
						AudioManager.stopMusic();
						CalleeHandler.goBack();
					}
				};
				dialog.cancelCallback =  new Runnable(){
					@Override
					public void run() {
						doRetry();
					}
				};
				dialog.setCloseCallback(new Runnable() { public void run() {
					refreshPreview();
					infoView.active = true;
				}});
				infoView.pause();
			}
		});

		ui.minimapGroup.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				ui.minimapGroup.setVisible(false);
				ui.eye.setVisible(true);
				promptImage.setVisible(true);
			}
		});
		
		ui.eye.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				ui.minimapGroup.setVisible(true);
				ui.eye.setVisible(false);
				promptImage.setVisible(false);
			}
		});
		
		// A long press returns to the level list positioned on this level and restaurant, while a
		// tap opens the editor with the model. Both unload the current resources before switching
		// screens.
		ui.edit.addListener(new ActorGestureListener(){
			@Override
			public boolean longPress(Actor actor, float x, float y) {
				unloadCurrResource(model);
				GameHolder.get().goScreen(RestaurantLevelScreen.class,new VMap().set("positionLevel",model.getLevel()).set("sectionId", model.restaurantState.params.restaurantId));
				return true;
			}
			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
				AudioManager.playSound("common/sound.button.click");
				unloadCurrResource(model);
				GameHolder.get().goScreen(EditScreen.class,new VMap().set(key_model, model));
			}
		});
	}
	// Flushes each pool only once it holds at least two entries. After two orders with two paths
	// queued, both paths are disposed; with a single queued path nothing happens.
	@SuppressWarnings("all")
	public void checkDispose() {
		int pathCount = DisposePool.getInstance().paths.size();
		if(pathCount>=2){
			DisposePool.getInstance().disposePaths();
		}
		int disCount = DisposePool.getInstance().disposables.size();
		if(disCount>=2){
			DisposePool.getInstance().disposeDisposables();
		}
	}

	
	//此处判断右块是否用完?
	public void checkNextStep() {
		if(currStep<rightPieces.size()){
			pushCurrentStepTiles();
		}else{
			if(currOrderSeq<restaurantLevelDataDefinition.orders.size()-1){
				switchToNext();
			}else{
				//如果是时间已到，则不应该显示成功
				if(!model.paused){
					showSuccess();
				}
			}
		}
	}
	
	// Resets the consecutive-right counter and withdraws an offered reward that was not yet taken.
	public void clearCombo(){
		model.step = 0;
		ComboRewardView comboRewardView0 = comboRewardView;
		if(comboRewardView0.rewardReady){
			comboRewardView0.dismissReward();
		}
	}
	
	// Blocks touches and plays the right piece exactly as a correct tap would, including the combo
	// increment. It unblocks and calls finished after the returned duration. When no right item
	// exists the delay is 0, so finished runs on the next stage update.
	public float doHint(final Runnable finished) {
		float delaySeconds = 0f;
		setCanTouch(false);
		PieceItem currPieceItem = findCurrentRightPieceItem();
		if(currPieceItem!=null){
			delaySeconds = showRight(currPieceItem);
			incrCombo();
			myCoinItem.refresh();
		}
		stage.addAction(
			Actions.delay(
					delaySeconds,
					Actions.run(new Runnable() { public void run() {
						setCanTouch(true);
						if(finished!=null){
							finished.run();
						}
					}})
			)
		);
		return delaySeconds;
	}
	
	public void doRetry(){
		androidx.appcompat.widget.i_2.u(model.restaurantState);
	}
	
	// Each item view turns -90 degrees in 0.2 s, and a negative result is mapped back into 0 to
	// 360: 0 becomes -90 and then 270, while 90 becomes 0. Touch is blocked for the same 0.2 s so
	// taps cannot hit a turning piece.
	public void doRotate() {
		setCanTouch(false);
		for(final PieceItem pieceItem:queuePieceItems){
			final Actor actor = pieceItem.view;
			actor.addAction(sequence(rotateBy(-90,0.2f, Interpolation.pow2),run(new Runnable() { @Override public void run() {
				//负角度换算到0-360
				float rotation = actor.getRotation();
				if(rotation<0){
					rotation = 360+rotation;
				}
				actor.setRotation(rotation);
			}})));
		}
		stage.addAction(
			delay(
				0.2f,
				run(new Runnable(){
					@Override
					public void run() {
						setCanTouch(true);
					}
				}
			)
		));
	}
	
	// Moves the view from the queue into pieceGroup without a visual jump. It converts the view's
	// centre to stage coordinates, then to pieceGroup coordinates, and re-centres it there.
	public float fly(PieceItem pieceItem) {
		Actor actor = pieceItem.view;
		PuzzlePiece piece = pieceItem.piece;
		piece.setFlipped(false);
		//修正坐标
		Vector2 stageCoord = actor.localToStageCoordinates(new Vector2(actor.getWidth()/2,actor.getHeight()/2));
		Vector2 localCoord = ui.pieceGroup.stageToLocalCoordinates(stageCoord);
		actor.setPosition(localCoord.x,localCoord.y,Align.center);
		ui.pieceGroup.addActor(actor);
		
		Action action1 =  Actions.delay(0f);
		float length = 0f;
		// Turns to whichever of 0 and 360 is nearer the current angle: 270 goes to 360 and 90 goes
		// to 0. This costs an extra 0.2 s.
		if(pieceItem.piece.getRotation()!=0){
			action1 = Actions.rotateTo(pieceItem.piece.getRotation()>180?360:0,0.2f);
			length = 0.20f;
		}
		Action act2 = Actions.run(new Runnable(){
			@Override
			public void run() {
				AudioManager.playSound("game/sound.piece.fly");
			}
		});
		
		final Vector2 vec = getFlyTo(pieceItem.piece);
		// The closing alpha flash of 0.32 s plus 1.28 s runs after arrival and is not part of the
		// returned time.
		SequenceAction act3 = Actions.sequence(Actions.alpha(0.5f,0.4f*0.8f),Actions.alpha(1f,0.4f*0.8f*4, Interpolation.pow2Out));
		RunnableAction act4 = Actions.run(new Runnable(){
			@Override
			public void run() {
				afterArrived(pieceItem.piece,vec);
			}
		});
		actor.addAction(
			Actions.sequence(
				action1,
				Actions.parallel(
					act2,
					Actions.moveTo(vec.x,vec.y,0.4f,Interpolation.pow2),
					Actions.sequence(
						Actions.scaleTo(1.4f,1.4f,0.2f),
						Actions.scaleTo(1f,  1f,0.2f)
					)
				),
				act4,
				act3
			)
		);
		// The returned time is 0.4 s, or 0.6 s with the straightening turn; showRight waits this
		// long before checkNextStep.
		return length + 0.4f;//返回的是播放时间
	}
	
	// Returns the target position of a piece in pieceGroup coordinates, offset by bgImage's
	// position. For tile jigsaws, y counts rows from the top: with sizeY 5, minY 1 and tileHeight
	// 100, fy = bgImage.getHeight() - 400 + bgImage.getY().
	public Vector2 getFlyTo(PuzzlePiece piece) {
		float fx = 0;
		float fy =0;
		BaseLevelDataDefinition ld = model.levelDefinition;
		if (ld instanceof JigsawLevelData) {
			JigsawPieceData pd = ((app.jigsaw.data.JigsawPiece)piece).data;
			fx = bgImage.getX()+pd.minX * pd.tileWidth;
			fy = bgImage.getHeight()-(((JigsawLevelData) model.levelDefinition).sizeY-pd.minY)*pd.tileHeight+ bgImage.getY();
		} else if (ld instanceof MosaicJigsawDefinition) {
			MosaicPieceActor pa = (MosaicPieceActor)piece;
			MosaicPieceInfo pi = pa.pieceInfo;
			fx = bgImage.getX()+(pi.minCol-((MosaicJigsawDefinition)ld).minCol)*pi.tileWidth;
			fy = bgImage.getY()+(pi.minRow-((MosaicJigsawDefinition)model.levelDefinition).minRow)*pi.tileHeight;
		} else if(ld instanceof HexLevelDataDefinition){
			BasePieceActor dragActor = (BasePieceActor) piece;
			HexPieceData pieceData = dragActor.pieceData;
			fx = pieceData.offsetX+ bgImage.getX();
			fy = pieceData.offsetY+ bgImage.getY();
		} else if(ld instanceof JigsawDefinition){
			JigsawPieceActor jpiece = (JigsawPieceActor) piece;
			JigsawPiece piece2 = jpiece.piece;
			fx = bgImage.getX()+piece2.col * ((JigsawDefinition)model.levelDefinition).cellWidth;
			fy = bgImage.getY()+piece2.row * ((JigsawDefinition)model.levelDefinition).cellHeight;
		}
		return new Vector2(fx,fy);
	}
	
	// Marks the piece selected and returns it without advancing; showRight advances currStep. It
	// returns null once every right piece has been used.
	public PuzzlePiece getRightPiece() {
		if (currStep < rightPieces.size()) {
			PuzzlePiece piece = rightPieces.get(currStep);
			piece.setSelected(true);
			return piece;
		}
		return null;
	}
	
	// Hands out wrong pieces in a cycle and resets the index to 0 once it reaches size-1, so with
	// a single wrong piece the same one comes back every time.
	public PuzzlePiece getWrongPiece() {
		if(wrongCurrStep>=wrongPieces.size()-1){
			wrongCurrStep=0;
		}
		PuzzlePiece piece = wrongPieces.get(wrongCurrStep);
		piece.setSelected(false);
		wrongCurrStep++;
		return piece;
	}

	@Override
	public void initAudios() {
		AudioManager.playMusic("music.restaurant.bg");
	}
	
	// Hint and rotate both refresh lastTouchTime and hide the finger, which restarts the idle
	// window for the next reminder.
	public void initBoosterView() {
		boosterView =  new BoosterView2(model);
		ui.boosterGroup.addActor(boosterView);
		ActorUtil.centerInParent(boosterView);
		boosterView.onHint = new Runnable(){
			@Override
			public void run() {
				recordTouched();
				hideRemind();
				doHint(null);
			}
		};
		boosterView.onRotate = new Runnable(){
			@Override
			public void run() {
				recordTouched();
				hideRemind();
				doRotate();
			}
		};
		boosterView.onRefresh = new Runnable(){
			@Override
			public void run() {
				refreshTopBag();
			}
		};
	}
	
	public void initComboRewardView() {
		comboRewardView = new ComboRewardView(model);
		ui.rewardGroup.addActor(comboRewardView);
		ActorUtil.centerInParent(comboRewardView);
		comboRewardView.prepare();
		// Taps do nothing until a reward is offered. The coin is granted only inside the
		// ad-or-fallback callback, after the reward has been dismissed.
		comboRewardView.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ComboRewardView crr = comboRewardView;
				if(crr.rewardReady){
					crr.dismissReward();
					EventUi.showAdOrFallback(getStage(),new Runnable(){
						@Override
						public void run() {
							showAddCoin();
						}
					},null);
				}
			}
		});
	}
	
	// Must run before refreshOrder, which calls boosterView.refresh and relies on the views built
	// here.
	public void initCommonUI() {

		//辅助功能
		initBoosterView();
		//信息区域
		initInfoView();
		//连击区域
		initComboRewardView();
		
		initMyTopBag();
	}
	
	@SuppressWarnings("static-access")
	public void initImageBg() {
		bgImage = null;
		BaseLevelDataDefinition ld = model.levelDefinition;
		// The tile board is built from the background tile and the level image, together with the
		// pixmaps of their textures.
		if(ld instanceof JigsawLevelData){
			TextureRegion boardBgtr = ActorUtil.getTextureRegion("jigsawCore/tileBoardBg");
			TextureRegion boardImgtr= ActorFactory.loadTextureRegion(model.levelDefinition.getImage());
			Pixmap bgPixmap = DelegatingHandler.getInstance().getPixmap(boardBgtr.getTexture());
			Pixmap imPixmap = DelegatingHandler.getInstance().getPixmap(boardImgtr.getTexture());
			
			JigsawBoardActor soundDispose = new JigsawBoardActor(boardBgtr, bgPixmap,boardImgtr, imPixmap);
			bgImage = soundDispose;
		}else if(ld instanceof MosaicJigsawDefinition){
			bgImage = new MosaicImageGroup((MosaicJigsawDefinition) this.model.levelDefinition);
		}else if(ld instanceof HexLevelDataDefinition){
			bgImage = new BackgroundImage((HexLevelDataDefinition) ld);
		}else if(ld instanceof JigsawDefinition){
			bgImage = new JigsawBgImage((JigsawDefinition)ld);
		}
		// Centres the board in bgGroup. initPrePieces and getFlyTo add this position to every
		// piece target.
		bgImage.setPosition(ui.bgGroup.getWidth()/2f - bgImage.getWidth()/2f, ui.bgGroup.getHeight()/2f-bgImage.getHeight()/2f);
		ui.bgGroup.addActor(bgImage);
	}
	
	public void initInfoView() {
		infoView = new InfoView(model);
		ui.infoGroup.addActor(infoView);
		ActorUtil.centerInParent(infoView);
		infoView.timeoutCallback=new Runnable(){
			@Override
			public void run() {
				//时间Out了
				showTimeoutFailure();
			}
			
		};
	}
	
	// The text is refreshed for every order, but the label is only ever made visible here, never
	// hidden.
	public void initLevelLabel() {
		ui.levelLabel.setText("~ "+model.getLevel()+" ~");
		if(GameConfig.showLevelLabel){
			ui.levelLabel.setVisible(true);
		}
	}

	// Clears lifeGroup so each order's LivesView replaces the previous one instead of stacking on
	// it.
	public void initLivesView() {
		androidx.appcompat.widget.i_2.A(model);
		ui.lifeGroup.clearChildren();
		livesView = new LivesView(model);
		ui.lifeGroup.addActor(livesView);
		ActorUtil.centerInParent(livesView);
	}
	
	// Coin and score items are laid out side by side in a new container centred in itemsGroup.
	// Closing the coin dialog refreshes both counters.
	public void initMyTopBag() {
		//用户金币
		myCoinItem = new CoinItem(true);
		myScoreItem = new MyScoreItem();

		Group container = new Group();
		ActorLayout.layoutHorizontal(container, 0, 0, myCoinItem, myScoreItem);
		ui.itemsGroup.addActor(container);
		ActorUtil.centerInParent(container);
		
		myCoinItem.setCloseDialogCallback(new Runnable(){
			@Override
			public void run() {
				refreshTopBag();
			}
		});
	}
	
	// Resets all per-screen state and reads the order list from the model, so setContextMap must
	// already have supplied the model. The reminder task starts after 5 s and repeats every 10 s,
	// and recordTouched counts the screen's start as a touch.
	@Override
	public void initProperties() {
		helpFinger = null;
		lastCheckType = 0;
		currOrderSeq =0;
		currStep = 0;
		wrongCurrStep = 0;
		rightPieces = null;
		wrongPieces = null;
		
		restaurantLevelDataDefinition = model.restaurantState.levelData;
		initCheckTask();
		Timer.schedule(checkTask, taskDelaySeconds,taskIntervalSeconds);
		recordTouched();	
		GameUserStore.getInstance().setLastPlayMode(LevelType.restaurant.getType());
		GameConfig.currentModule = "restaurant";
	}
	
	// The order matters. The groups must be looked up before the views are added to them, and
	// refreshOrder builds the first order before layout and the first candidate row. Touches stay
	// blocked for 1 s while the row slides in, and the info timer becomes active only then.
	@Override
	public void initScreenUIs() {
		super.bindUI("ui/screen/restaurant_game_screen.xml");
		UiLoader.preloadGroup("actors");
		Group root = stage.getRoot();
		ui.levelLabel = (Label) root.findActor("levelLabel");
		ui.bgGroup = (Group) root.findActor("bgGroup");
		ui.boosterGroup = (Group) root.findActor("boosterGroup");
		ui.bottomGroup = (Group) root.findActor("bottomGroup");
		ui.centerGroup = (Group) root.findActor("centerGroup");
		ui.infoGroup = (Group) root.findActor("infoGroup");
		ui.itemsGroup = (Group) root.findActor("itemsGroup");
		ui.lifeGroup = (Group) root.findActor("lifeGroup");
		ui.minimapGroup = (Group) root.findActor("minimapGroup");
		ui.pieceGroup = (Group) root.findActor("pieceGroup");
		ui.promptGroup = (Group) root.findActor("promptGroup");
		ui.queueGroup = (Group) root.findActor("queueGroup");
		ui.rewardGroup = (Group) root.findActor("rewardGroup");
		ui.settingGroup = (Group) root.findActor("settingGroup");
		ui.shadowGroup = (Group) root.findActor("shadowGroup");
		ui.topGroup = (Group) root.findActor("topGroup");
		Image image = (Image) root.findActor("bg");
		ui.eye = (Image) root.findActor("eye");
		ui.edit = (ImageButton) root.findActor("edit");
		ui.setting = (ImageButton) root.findActor("setting");
		initCommonUI();
		refreshOrder();
		postProcessUI();
		checkNextStep();
		setCanTouch(false);
		stage.addAction(
			sequence(
				delay(1f),
				run(new Runnable(){
					@Override
					public void run() {
						setCanTouch(true);
						infoView.active = true;
					}
				})
			)
		);
		super.setShowBannerBg(!PrefsUtil.isAdsRemoved());
		PrefsUtil.setBannerVisible(!PrefsUtil.isAdsRemoved());
	}
	
	// Places centerGroup halfway between the top of bottomGroup and the bottom of topGroup. For
	// example, 200 and 1600 give a centre of 900. Without ads, bottomGroup is lifted to
	// GameConfig.bottomOffset instead of the stage bottom.
	public void postProcessUI() {
		ActorUtil.alignToStage(ui.topGroup,stage,Align.top);
		if(PrefsUtil.isAdsRemoved()){
			Vector2 localCoordinates = ui.bottomGroup.getParent().stageToLocalCoordinates(new Vector2(0,GameConfig.bottomOffset));
			ui.bottomGroup.setY(localCoordinates.y);
		}else{
			ActorUtil.alignToStage(ui.bottomGroup,stage,Align.bottom);
		}
		ActorUtil.alignToStage(ui.settingGroup,stage,Align.topLeft);
		ActorUtil.alignToStage(ui.edit,stage,Align.topRight);
		ActorUtil.alignToStage(ui.rewardGroup,stage,Align.topLeft);
		
		ui.edit.setVisible(false);	
		float y = ui.bottomGroup.getY(Align.top);
		float y2 = ui.topGroup.getY();
		float centerY = (y+y2)/2;
		ui.centerGroup.setY(centerY,Align.center);
	}
	
	// Relies on checkNextStep or switchToNext having confirmed that a right piece remains, since
	// getRightPiece returns null otherwise. With 3 candidates the row holds one right and two
	// wrong items, each 1/3 of the queue width.
	public void pushCurrentStepTiles() {
		queuePieceItems.clear();
		//底部正确节点
		PieceItem pieceItem = new PieceItem(getRightPiece());
		pieceItem.setName("rightItem_"+currStep);
		queuePieceItems.add(pieceItem);
		int candidates = model.levelDefinition.getCandidates();
		//底部干扰节点
		for(int i=0	;i<candidates-1;i++){
			pieceItem = new PieceItem(getWrongPiece());
			queuePieceItems.add(pieceItem);
		}
		Collections.shuffle(queuePieceItems);
		//随机旋转角度0-270
		Array<Integer> array = new Array<Integer>();
		array.add(0);
		array.add(90);
		array.add(180);
		array.add(270);
		
		float itemW = ui.queueGroup.getWidth()/candidates;
		
		int index = 0;
		int start = 0;
		for(PieceItem pieceItem0:queuePieceItems){
			final PieceItem pieceItem1 = pieceItem0;
			ui.queueGroup.addActor(pieceItem1);
			pieceItem1.getColor().a = 0f;
			// Each item starts where calcItemX places it and slides left by the stage width while
			// fading in, with items staggered 0.05 s apart.
			pieceItem1.setPosition(LayoutUtil.calcItemX(index, 0.5f, itemW, stage.getWidth()), ui.queueGroup.getHeight()/2f,Align.center);
			pieceItem1.addAction(
				sequence(
					delay(start*0.05f),
					parallel(
						moveBy(-stage.getWidth(),0,0.2f,Interpolation.pow3Out),
						alpha(1,0.2f)
					)
				)
			);
			index++;
			// Random quarter-turn rotations apply only above difficulty 0; the player undoes them
			// with the rotate booster, and fly straightens them on the way.
			if(model.levelDefinition.getDifficulty()>0){
				Integer randAngle = array.random();
				pieceItem1.view.setRotation(randAngle);
			}
			setToFitScale(pieceItem1.view);
			start++;
		}
		
		// Listeners are added in a second pass, after every item has been placed and scaled.
		for(PieceItem pieceItem0:queuePieceItems){
			final PieceItem pieceItem1 = pieceItem0;
			pieceItem1.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					AudioManager.playSound("common/sound.button.click");
					recordTouched();
					hideRemind();
					if(pieceItem1.piece.isLocked()){
						showRight(pieceItem1);
						incrCombo();
					}else{
						showWrong(pieceItem1);
						clearCombo();
					}
				}
			});
		}
	}
	
	//全关卡刷新并处理preview
	public void refreshOrder() {
		currStep = 0;
		wrongCurrStep = 0;
		rightPieces = null;
		wrongPieces = null;
		model.levelDefinition =  restaurantLevelDataDefinition.orders.get(currOrderSeq);
		ui.minimapGroup.clearChildren();
		ui.bgGroup.clear();
		initLevelLabel();
		initLivesView();
		initImageBg();
		initPromptImage();
		initMinimap();
		initPieces();
		initOthers();
		refreshPreview();
		boosterView.refresh();
		//在顾客更新满之后就清理
		addToDisposePool();
	}
	
	// Null checks let booster and dialog callbacks call this safely before initMyTopBag has run.
	public void refreshTopBag() {
		if(myCoinItem!=null){
			myCoinItem.refresh();
		}
		if(myScoreItem!=null){
			myScoreItem.refresh();
		}
	}
	
	// A null map or a map without the model key leaves the current model unchanged.
	@Override
	public void setContextMap(Map<String, Object> contextMap) {
		if(contextMap==null){
			return;
		}
		if(contextMap.containsKey(key_model)){
			model = VUtil.getObjectValue(contextMap, key_model, null, LevelContext.class);
		}
	}
	
	// Uniform scale that fits the actor's unscaled size into fw by fh; for example, 200x100 into
	// 140x140 gives min(0.7, 1.4) = 0.7.
	public void setScale(Actor actor,float fw,float fh) {
		float scale = Math.min(fw/actor.getWidth(), fh/actor.getHeight());
		actor.setScale(scale);
	}
	
	// setScale works from unscaled width and height, so for jigsaw levels the second call fully
	// replaces the first with a 96 box.
	public void setToFitScale(Actor actor) {
		setScale(actor,140,140);
		if(model.levelDefinition instanceof JigsawDefinition){
			setScale(actor,96,96);
		}
	}
	
	// Fireworks play 200 units above the centre of bgGroup, converted to stage coordinates.
	public void showEffect(){
		float width = ui.bgGroup.getWidth();
		float height = ui.bgGroup.getHeight();
		Vector2 localCoord = new Vector2(width/2f,height/2f+200);
		Vector2 stageCoord = ui.bgGroup.localToStageCoordinates(localCoord);
		EffectPlayer.play("fireworks",stageCoord.x,stageCoord.y,stage);
	}
	
	// Reached once lives run out. Continue refills a life, restarts the info timer and refreshes
	// the counters; closing the dialog leaves the screen.
	public void showFailure(){
		model.paused = true;
		infoView.pause();
		AudioManager.playSound("common/sound.game.failed");
		LevelFailDialog dialog = (LevelFailDialog) new LevelFailDialog(model).build(stage);
		ActorUtil.centerDialog(dialog,stage);
		dialog.onContinue= new Runnable(){
			@Override
			public void run() {
				livesView.refillLife();
				infoView.active = true;
				refreshTopBag();
			}
		};
		dialog.setCloseCallback(new Runnable(){
			@Override
			public void run() {
				CalleeHandler.goBack();
			}
		});
	}
	
	// Starts from alpha 0, so the full image fades in from transparent before popping to 1.2x
	// scale and back.
	public void showPrompImage() {
		promptImage.getColor().a = 0f;
		promptImage.setVisible(true);
		promptImage.addAction(
				Actions.sequence(
						Actions.parallel(
								Actions.alpha(1,0.2f),
								Actions.scaleTo(1.2f,1.2f,0.2f)
						),
						Actions.scaleTo(1,1,0.2f)
				)
		);
	}
	
	// currStep advances before the flight, so the combo check and the next checkNextStep already
	// see the placed piece. model.failed is held true for the animation and cleared just before
	// checkNextStep. An unrotated piece takes 0.4 s plus 0.2 s, so 0.6 s. Past the last piece
	// nothing happens and 0.4 is returned.
	public float showRight(PieceItem pieceItem) {
		float playtime = 0.4f;
		if(currStep<rightPieces.size()){
			//获取部分正确的，用于flyto
			//飞之前就计数+1
			currStep++;
			playtime = fly(pieceItem);
			clearQueueItems(0.4f);
			playtime += 0.2f;
			model.failed = true;
			stage.addAction(
				Actions.sequence(
					Actions.delay(playtime),
					Actions.run(new Runnable() { public void run() {
						model.failed=false;
						checkNextStep();
					}})
				)
			);
		}
		return playtime;
	}
	
	// Pauses the model and the timer, hides the controls and the board, reveals the full image
	// with fireworks, and opens the success dialog. It then releases pooled resources once at
	// least two entries are queued.
	public void showSuccess() {
		AudioManager.playSound("common/sound.game.success");
		model.paused = true;
		model.completed = true;
		infoView.pause();
		hideUI();
		hideBgImage();
		showPrompImage();
		showEffect();
		GameUserStore.getInstance().incrementSuccTimes();
		RestaurantSuccessDialog dialog = (RestaurantSuccessDialog)new RestaurantSuccessDialog(model).build(stage);
		ActorUtil.centerDialog(dialog,stage);
		checkDispose();
	}
	
	// Triggered by infoView's timeout callback; closing the dialog leaves the screen.
	public void showTimeoutFailure(){
		model.paused = true;
		infoView.pause();
		AudioManager.playSound("common/sound.game.failed");
		BaseDialog dialog = (RestaurantTimeoutFailDialog) new RestaurantTimeoutFailDialog(model).build(stage);
		ActorUtil.centerDialog(dialog,stage);
		dialog.setCloseCallback(new Runnable(){
			@Override
			public void run() {
				CalleeHandler.goBack();
			}
		});
	}
	
	// The tapped wrong item loses its listener, so it cannot cost another life. When
	// model.maxStars has dropped to 0 or below, touches are blocked for 0.5 s so the shake can
	// play before the failure dialog opens.
	public void showWrong(PieceItem pieceItem) {
		pieceItem.clearListeners();
		pieceItem.shakeWrong();
		livesView.loseLife();
		//生命用完
		if(model.maxStars<=0){
			setCanTouch(false);
			stage.addAction(
				Actions.sequence(
					Actions.delay(0.5f),
					Actions.run(new Runnable() { @Override public void run() {
						setCanTouch(true);
						showFailure();
					}})
				)
			);
		}
	}

	// Fades the board out in 0.1 s and then hides it, so only the prompt image remains for the
	// success view.
	public void hideBgImage() {
		bgImage.addAction(sequence(alpha(0,0.1f),visible(false)));
	}

	public void hideUI() {
		ui.settingGroup.addAction(sequence(alpha(0,0.2f),visible(false)));
		ui.topGroup.addAction(sequence(alpha(0,0.2f),visible(false)));
		ui.bottomGroup.setVisible(false);
	}

	
	// Shows the reward only when none is already offered, this is at least the third consecutive
	// right tap, pieces still remain in this order, and a reward ad is available. Because
	// showRight advances currStep first, placing an order's last piece never triggers it.
	public void incrCombo(){
		int step = ++model.step;
		ComboRewardView crv = comboRewardView;
		//达到连击之后
		if(!crv.rewardReady&& step >= COMBO_REWARD_TIMES){
			//还没完成
			if(currStep<rightPieces.size()){
				//奖励启用
				if(PrefsUtil.isRewardAdAvailable()){
					crv.showReward();
				}
			}
		}
	}

}
