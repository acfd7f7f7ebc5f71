/*
 * Shows the rewards for a cleared dive step and animates them into the reward tabs at the top. The
 * constructor reads the current step from the screen's StreamReader: its offset picks the step's
 * cash entry, and the Section cast from its buffer supplies the prestige (capacity) and star
 * (size) amounts. initUI fills the labels, builds the reward tabs and hides the bottom buttons.
 * show waits one second, then flies prestige, stars and cash into the tabs, keeping touch off
 * until the cash flight ends. The bottom buttons then let the player discard the run, go to the
 * next step, or watch an ad to fly the step's cash a second time.
 */
package app.dialog;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;

import androidx.appcompat.widget.i_2;

import app.guide.UiLoader;
import app.effect.CoinFlyAction;
import app.event.EventUi;
import app.game.DataSubmitter;
import app.game.GameUserStore;
import callee.CalleeHandler;
import dive.DiveBridge;
import topbag.DivePrestigeItem;
import prefs.PrefsUtil;
import app.ui.ButtonActor;
import app.ui.ClaimButton;
import app.ui2.DiveSuccessWidgets;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.ActorFactory;
import app.util.UiBinder;

import model.Section;
import model.StreamReader;

import puzzle.LevelContext;

import java.util.List;

/** 
 * 下潜关卡胜利的奖励结算
 */
public class DiveSuccessDialog extends RewardDialog {

	/**
	 * Level screen whose pieceSet supplies the dive progress and whose levelDefinition supplies
	 * the thumbnail image.
	 */
	public LevelContext screen;
	
	/**
	 * 下潜进度
	 */
	public StreamReader state;
	/**
	 * Step table cast from state.buffer: its entries hold each step's cash, and its capacity and
	 * size are the prestige and star amounts shown and flown.
	 */
	public Section levelInfo;
	
	public int cashReward;
	/**
	 * stepIndex is the offset captured at construction, so the next button judges the last step by
	 * it and not by later changes to state.offset; doubleClaimLeft is today's remaining ad
	 * double-claims out of 5.
	 */
	public int stepIndex, doubleClaimLeft;
	
	public DiveSuccessDialog(LevelContext screen){
		super(false);
		
		this.screen = screen;
		
		// The source list's size is the run's total step count, and offset is the zero-based step
		// just cleared.
		state = screen.pieceSet;
		levelInfo = (Section)state.buffer;
		// The cash for step offset 2, for example, is the value of entries element 2.
		cashReward = levelInfo.entries.get(state.offset).value;
		
		stepIndex = state.offset;
		// With 7 claims already counted today this gives -2, which is clamped to 0 below so the
		// label never shows a negative count.
		doubleClaimLeft = 5 - GameUserStore.getInstance().getTodayCount("watch_ad_double_claim_dive");
		if(doubleClaimLeft < 0){
			doubleClaimLeft = 0;
		}
	}
	
	/**
	 * initUI, the listeners and show all read these widgets, and only bindUI assigns them.
	 */
	public DiveSuccessWidgets ui = new DiveSuccessWidgets();
	
	@Override
	public void bindUI() {
		// The layout is loaded first so each findActor below can resolve its name; each cast
		// relies on the layout giving that actor the matching type.
		UiBinder.bind(this, "ui/dialog/dive_game_success_dialog.xml");
		ui.cashLabel = (Label) findActor("cashLabel");
		ui.discardLabel = (Label) findActor("discardLabel");
		ui.doubleClaimNumLabel = (Label) findActor("doubleClaimNumLabel");
		ui.prestigeLabel = (Label) findActor("prestigeLabel");
		ui.starLabel = (Label) findActor("starLabel");
		ui.stepLabel = (Label) findActor("stepLabel");
		ui.bottomGroup = (Group) findActor("bottomGroup");
		Group cashGroup = (Group) findActor("cashGroup");
		Group contentGroup = (Group) findActor("contentGroup");
		ui.discardGroup = (Group) findActor("discardGroup");
		ui.doubleClaimGroup = (Group) findActor("doubleClaimGroup");
		ui.imageGroup = (Group) findActor("imageGroup");
		Group prestigeGroup = (Group) findActor("prestigeGroup");
		Group starGroup = (Group) findActor("starGroup");
		ui.topGroup = (Group) findActor("topGroup");
		ui.doubleClaim = (ClaimButton) findActor("doubleClaim");
		ui.cashActor = (Image) findActor("cashActor");
		ui.prestigeActor = (Image) findActor("prestigeActor");
		ui.starActor = (Image) findActor("starActor");
		ImageButton closeButton = (ImageButton) findActor("close");
		ui.discard = (ButtonActor) findActor("discard");
		ui.next = (ButtonActor) findActor("next");
	}

	@Override
	public void bindListeners() {
		// Opens the discard confirmation on the same progress state; the callback set on it
		// submits daily info and then reports the discard to CalleeHandler.
		ui.discard.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				
				((DiveDiscardDialog) new DiveDiscardDialog(state).build(getStage())).confirmCallback = new Runnable(){
					@Override
					public void run() {
						DataSubmitter.submitDailyInfo2();
						CalleeHandler.onDiveDiscarded();
					}
				};
			}
		});
		
		ui.next.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				
				// Daily info is submitted before the branch, so it is sent whether the run
				// finishes or continues.
				DataSubmitter.submitDailyInfo2();
				
				//进下一步
				if(stepIndex >= ((List) state.source).size() - 1){//当前是最后一步
					// With 3 steps, stepIndex 2 is the last, so the finish goes through EventUi
					// with a CalleeTask; at stepIndex 0 or 1 the offset is set to the following
					// step and state is handed to i_2.r.
					EventUi.checkLastFinishedMode(getStage(), new CalleeTask(DiveSuccessDialog.this));
				}else{
					state.offset = stepIndex + 1;
					i_2.r(state);
				}
			}
		});
		
		ui.doubleClaim.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				
				// The runnable runs once the ad or its fallback completes; the group is hidden
				// first so the button cannot be pressed again.
				EventUi.showAdOrFallback(getStage(), new Runnable(){
					@Override
					public void run() {
						//双倍领取
						ui.doubleClaimGroup.setVisible(false);
						// Counted under the same key the constructor reads, so the next dialog
						// shows one fewer claim left.
						GameUserStore.getInstance().addTodayCount("watch_ad_double_claim_dive", 1);
						
						setCanTouch(false);
						final Runnable closeTask = new DiveCloseTask(DiveSuccessDialog.this);
						// Flies cashReward again on top of the amount already flown in show,
						// doubling the step's cash; DiveCloseTask restores touch once it lands.
						flyCoins(cashReward, ui.cashActor, closeTask);
					}
				}, null);
			}
		});
		
	}

	@Override
	public void initUI() {
		ui.cashLabel.setText(cashReward);
		ui.prestigeLabel.setText(levelInfo.capacity);
		ui.starLabel.setText(levelInfo.size);
		
		ui.doubleClaimNumLabel.setText(doubleClaimLeft);
		// Shown only when a rewarded ad can play and at least one claim remains today.
		ui.doubleClaimGroup.setVisible((PrefsUtil.isRewardAdAvailable() && doubleClaimLeft > 0));
		
		//当前进度
		int currentcount = state.offset +1;
		// With offset 0 and 3 steps the step label reads 1/3 and the discard label 2, the steps
		// left after this one.
		int totalcount = ((List) state.source).size();
		ui.stepLabel.setText(currentcount+"/"+totalcount);
		ui.discardLabel.setText(totalcount-currentcount+"");
		
		if(stepIndex >= ((List) state.source).size() - 1){//当前是最后一步，则废弃标签和放弃按钮隐藏起来
			ui.discardGroup.setVisible(false);
		}else{
			ui.discardGroup.setVisible(true);
		}
		
		//加载关卡缩略图
		Actor levelImg = ActorFactory.createImage(screen.levelDefinition.getImage());
		// Scaling.fit keeps the aspect ratio: a 200x100 image in a 100x100 group becomes 100x50,
		// and is then centred.
		Vector2 fitSize = Scaling.fit.apply(levelImg.getWidth(), levelImg.getHeight(), ui.imageGroup.getWidth(), ui.imageGroup.getHeight());
		levelImg.setSize(fitSize.x, fitSize.y);
		ui.imageGroup.addActor(levelImg);
		ActorUtil.centerInParent(levelImg);
		
		//设置奖励items
		addStarItem(false);
		// wheelTab is created here because show reads its image position as the prestige flight
		// target; layoutItems then places all the tab items.
		wheelTab = new DivePrestigeItem();
		items.add(wheelTab);
		addChestItem();//宝箱
		
		layoutItems();
		playEntranceAnimation();
		
		//底部控件先隐藏并下移，稍后再播动画显示
		ui.bottomGroup.setVisible(false);
		// A move with no duration shifts the group 300 down at once; show later moves it back up
		// 300 over 0.2 s, so the two offsets must stay equal.
		ui.bottomGroup.addAction(Actions.sequence(Actions.moveBy(0, -300)));
	}
	
	
	/**
	 * 加金币
	 * @param coinsRwd 要获得的金币
	 * @param from 金币从哪个控件飞出
	 * @param onFinish 飞完后的回调函数
	 */
	public final void flyCoins(long coinsRwd, Actor from, final Runnable onFinish){
		//飞金币
		Vector2 coinPos = from.localToStageCoordinates(new Vector2(from.getWidth() / 2f, from.getHeight() / 2f));
		// Flights start at the centre of the given actor in stage coordinates and always end at
		// starTab's image.
		Vector2 topPos = starTab.getImgStageCoordinates();
		
		// One flying icon is made per list element, and each landing credits that element, so the
		// total credited is the sum of the list.
		List<Long> coins = UiLoader.splitDigitsLong(coinsRwd);
		CoinFlyAction flyTask = new CoinFlyAction(coins.size()) {
			@Override
			public Actor createIcon() {
				return UiLoader.findActor("diveCash");
			}
		};
		flyTask.coinInterval = 0.1f;
		flyTask.duration = 0.3f;
		flyTask.startPosition = coinPos;
		flyTask.endPosition = topPos;
		flyTask.listener = new CoinFlyAction.FlyListener(){
			@Override
			public void onCoinLanded(int coinIndex) {
				AudioManager.playSound("common/sound.coin");
				DiveBridge bridge = DiveBridge.getInstance();
				// Each landing writes the new dive cash to preferences at once, so coins that
				// already landed stay credited if the flight stops partway.
				PrefsUtil.putLong((Preferences) bridge.delegate, "diveCash", bridge.getDiveCash() + coins.get(coinIndex), true);
				// The tab count is only bumped when starTab is set; the stored cash is updated
				// either way.
				if(starTab != null){
					starTab.incrCount(coins.get(coinIndex).intValue());//获得金币一个一个地加
				}
			}
		};
		// onFinish runs 0.5 s after the flight ends, scheduled on this dialog, and may be null.
		flyTask.onFinish = new Runnable(){
			@Override
			public void run() {
				addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(
						new Runnable() {
							@Override
							public void run() {
								if(onFinish != null){
									onFinish.run();
								}
							}
						})));
			}
		};
		getStage().addActor(flyTask);
		flyTask.start();
	}
	
	@Override
	public void postProcessUI() {
		Stage stage = getStage();
		if (stage != null) {
			// Skipped when the dialog is not on a stage yet.
			ActorUtil.alignToStage(ui.topGroup, stage, 2);
		}
	}

	@Override
	public void show() {
		super.show();
		
		// Touch stays off until the cash flight in the delayed block finishes.
		setCanTouch(false);
		
		// After 1 s, three flights start together; only the cash flight's callback restores touch
		// and reveals the buttons, so the prestige and star flights can still be landing when it
		// runs.
		addAction(Actions.delay(1f, Actions.run(new Runnable(){
			@Override
			public void run() {
				//prestige飞至结算页顶部
				int capacity = levelInfo.capacity;
				Vector2 coinPos = ui.prestigeActor.localToStageCoordinates(new Vector2(ui.prestigeActor.getWidth() / 2f, ui.prestigeActor.getHeight() / 2f));
				// Prestige flies from its icon to wheelTab, with one icon per element of the split
				// capacity.
				Vector2 topPos = wheelTab.getImgStageCoordinates();
				
				List<Integer> coins = UiLoader.splitDigits(capacity);
				CoinFlyAction flyTask = new DivePrestigePage(DiveSuccessDialog.this, coins.size());
				flyTask.coinInterval = 0.1f;
				flyTask.duration = 0.3f;
				flyTask.startPosition = coinPos;
				flyTask.endPosition = topPos;
				flyTask.listener = new BonusCoinListener(DiveSuccessDialog.this, coins);
				flyTask.onFinish = new RunAfterDelayOnNode(DiveSuccessDialog.this, null);
				getStage().addActor(flyTask);
				flyTask.start();
				
				//star飞至结算页顶部
				int size = levelInfo.size;
				coinPos = ui.starActor.localToStageCoordinates(new Vector2(ui.starActor.getWidth() / 2f, ui.starActor.getHeight() / 2f));
				// Stars fly from their icon to chestTab, with one icon per element of the split
				// size.
				topPos = chestTab.getImgStageCoordinates();
				
				coins = UiLoader.splitDigits(size);
				flyTask = new StarIconForNode(DiveSuccessDialog.this, coins.size());
				flyTask.coinInterval = 0.1f;
				flyTask.duration = 0.3f;
				flyTask.startPosition = coinPos;
				flyTask.endPosition = topPos;
				flyTask.listener = new CoinAwardListener(DiveSuccessDialog.this, coins);
				flyTask.onFinish = new DelayedDialogRunnable(DiveSuccessDialog.this, null);
				getStage().addActor(flyTask);
				flyTask.start();
				
				//飞金币
				flyCoins(cashReward, ui.cashActor, new Runnable(){
					@Override
					public void run() {
						// Runs once every cash coin has landed and stored its share, so the
						// refresh and user submit see the final amount.
						refreshTabs();
						DataSubmitter.submitUser();
						setCanTouch(true);
						PrefsUtil.recordDialogShown();
						
						// Undoes the 300 downward shift from initUI, sliding the buttons back into
						// view.
						ui.bottomGroup.addAction(Actions.sequence(
								Actions.visible(true),
								Actions.moveBy(0, 300, 0.2f, Interpolation.pow2)
								));
					}
				});
			}
		})));
		
		//播放收集星星动画
		Vector2 pos = ui.imageGroup.localToStageCoordinates(new Vector2());
		// The star animation starts immediately, during the 1 s wait; it enters at x 50, 50 units
		// below imageGroup's bottom-left corner in stage space.
		Vector2 enterPos = new Vector2(50, pos.y-50);
		EventUi.showStarFlyAnimation("collectStar",1, getStage(), enterPos, 1f);
	}
}
