/*
 * Level-complete dialog. On show, a coin image flies into the top coin counter, and when it lands
 * the win is recorded: one star is added, then either daily challenge progress or the user's level
 * stats are updated, and the info panel slides in. The action button plays a star-collect effect,
 * hides the dialog and routes onward through enterNextScreen. Basic and master levels first pass a
 * last-finished-mode check that reaches enterNextScreen through SuccessDialogRunner.
 */
package app.dialog;

import app.context.AppContext;
import app.event.EventUi;
import app.game.DailyChallengeStore;
import app.game.DataSubmitter;
import app.game.GameUserStore;
import app.ui.ButtonActor;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.Logger;
import app.util.UiBinder;
import cn.lorrolix.bmob.entity.SectionStoryDaily;
import cn.lorrolix.bmob.entity.SocializeUser;
import cn.lorrolix.choosePuzzle.entity.ChallengeDayInfo;
import cn.lorrolix.choosePuzzle.entity.LevelType;
import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.screens.StoryScreen;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;

import callee.CalleeHandler;

import login.LoginServiceImpl;
import app.service.LoginService;
import story.SectionStoryManager;
import state.PreviewState;
import topbag.CoinCounter;
import topbag.TopBagItem;
import puzzle.LevelContext;
import prefs.PrefsUtil;
import bmob.BmobConfig;

import java.util.List;

public class SuccessDialog extends BaseDialog {

	public LevelContext levelState;
	public static final int DEFAULT_INDEX;
	/**
	 * The holder's actor fields are filled by bindActors in initUI, and show and the listeners
	 * depend on them.
	 */
	public AppContext ui = new AppContext(7);
	/**
	 * The coin image's flight ends at this counter's image.
	 */
	public TopBagItem coinCounter;

	public SuccessDialog(LevelContext levelState) {
		super(false);
		this.levelState = levelState;
	}

	@Override
	public void bindListeners() {
		((ButtonActor) ui.actionButton).addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				EventUi.showCollectStar(getStage(), new Runnable(){
					public void run() {
						hide(new Runnable(){
							public void run() {
								// Basic and master levels go through the last-finished-mode check;
								// any other type navigates directly.
								if(LevelType.basic.getType().equals(levelState.levelDefinition.getType()) ||
										LevelType.master.getType().equals(levelState.levelDefinition.getType())){

									EventUi.checkLastFinishedMode(getStage(), new SuccessDialogRunner(SuccessDialog.this));
								}else{
									enterNextScreen();
								}
							}
						});
					}
				});
			}
		});
	}

	/**
	 * Picks the destination. A story level returns to its story screen with the finished step id.
	 * A challenge level goes home if its day is done, or otherwise opens that day again. A normal
	 * level opens the next level until the last one, and then goes home.
	 */
	public final void enterNextScreen() {
		if(levelState.storyParam != null){
			//故事章节
			GameHolder.get().goScreen(StoryScreen.class,
					new VMap().set("storyId", levelState.storyParam.getStoryId()).set("finishedStepId", levelState.storyParam.getStepId()));

		}else if(levelState.challengeParam != null){
			//挑战关卡
			int year = levelState.challengeParam.getYear();
			int month = levelState.challengeParam.getMonth();
			int day = levelState.challengeParam.getDay();
			DailyChallengeStore dailyChallengeStore = DailyChallengeStore.getInstance();
			// A finished month counts every day as done, so the per-day lookup is skipped; a day
			// with no saved entry counts as not finished.
			boolean isMonthFinished = dailyChallengeStore.isMonthFinished(year, month);
			boolean isDayFinished = false;
			if(!isMonthFinished){
				List<ChallengeDayInfo> monthInfo = dailyChallengeStore.loadDayInfos(year, month);
				ChallengeDayInfo dayInfo = DailyChallengeStore.findDay(monthInfo, day);
				if(dayInfo != null){
					isDayFinished = dayInfo.isFinished();
				}
			}else{
				isDayFinished = true;
			}

			if(isDayFinished){
				CalleeHandler.navigateHome(2);
			}else{
				androidx.appcompat.widget.i_2.q(year, month, day);
			}
		}else{
			if(LevelType.master.getType().equals(levelState.levelDefinition.getType())){
				// Master levels stop at 1120: level 1119 opens 1120, while 1120 itself goes home.
				if(levelState.getLevel() < 1120){
					androidx.appcompat.widget.i_2.s(levelState.getLevel() + 1);
				}else{
					CalleeHandler.navigateHome(0);
				}
			}else{
				// Other level types stop at 1474 in the same way.
				if(levelState.getLevel() < 1474){
					androidx.appcompat.widget.i_2.p(levelState.getLevel() + 1);
				}else{
					CalleeHandler.navigateHome(0);
				}
			}

		}
	}

	@Override
	public void bindUI() {
		UiBinder.bind(this, "ui/dialog/success_dialog.xml");
	}

	@Override
	public void initUI() {
		ui.bindActors(this);
		this.coinCounter = new CoinCounter();
		((Group) ui.topGroup).addActor(this.coinCounter);

		ActorUtil.centerInParent(this.coinCounter);

		//默认隐藏，金币飞行结束后再滑入显示
		((Group)ui.infoGroup).setVisible(false);
		((Group)ui.infoGroup).addAction(Actions.sequence(Actions.moveBy(0, -300f)));

		// With childrenOnly the dialog actor ignores touches, but its children still receive them.
		this.setTouchable(Touchable.childrenOnly);
	}

	@Override
	public void postProcessUI() {
		ActorUtil.alignToStage((Group) ui.contentGroup, getStage(), 2);
	}

	@Override
	public void show() {
		super.show();
		// The coin's center is converted to stage coordinates before the image is moved onto the
		// stage, so it keeps its place on screen after leaving its group.
		Vector2 tmp = ((Image)ui.coinImage).localToStageCoordinates(new Vector2(((Image)ui.coinImage).getWidth() / 2f, ((Image)ui.coinImage).getHeight() / 2f));
		((Image)ui.coinImage).setPosition(tmp.x, tmp.y, Align.center);
		getStage().addActor(((Image)ui.coinImage));

		//金币飞行效果
		{
			// The flight target is the counter's image position, read once when the dialog is
			// shown.
			Vector2 pointSrc = coinCounter.getImgStageCoordinates();
			((Image)ui.coinImage).addAction(Actions.sequence(
				Actions.delay(0.5f),
				Actions.parallel(
					Actions.moveToAligned(pointSrc.x, pointSrc.y, Align.center, 0.5f, Interpolation.pow2In),
					Actions.scaleTo(0.5f, 0.5f, 0.5f, Interpolation.pow2In)
				),
				Actions.run(new Runnable(){
					// This runs after a 0.5 s delay and a 0.5 s flight; the sequence then removes
					// the coin image from the stage.
					public void run() {
						// Each win adds one star to the stored total and one to the counter on
						// screen.
						GameUserStore.getInstance().setStars(GameUserStore.getInstance().getStars() + 1);
						coinCounter.incrCount(1);
						AudioManager.playSound("common/sound.coin");

						// Challenge levels update daily progress; every other level updates the
						// user's level stats.
						if(levelState.challengeParam != null){
							int year = levelState.challengeParam.getYear();
							int month = levelState.challengeParam.getMonth();
							int day = levelState.challengeParam.getDay();

							DailyChallengeStore dailyChallengeStore = DailyChallengeStore.getInstance();
							List<ChallengeDayInfo> infoList =  dailyChallengeStore.loadDayInfos(year, month);

							ChallengeDayInfo dayInfo = DailyChallengeStore.findDay(infoList, day);
							// A day with no saved entry gets a new one, so its finished count goes
							// from 0 to 1.
							if(dayInfo == null){
								dayInfo = new ChallengeDayInfo();
								dayInfo.setDay(day);

								infoList.add(dayInfo);
							}
							dayInfo.setFinishedCount( dayInfo.getFinishedCount() + 1);
							dailyChallengeStore.saveDayInfos(year,month, infoList);

							// The following runs only when this win completes the day. If the
							// whole month is now done, it is marked Finished and one daily cup is
							// saved and submitted. The day is then dropped from the selected days.
							if(dayInfo.isFinished()){
								//月份全部完成，奖杯加1
								if(dailyChallengeStore.isMonthFinished(year, month)){
									String monthKey = dailyChallengeStore.monthKey(year, month);
									PrefsUtil.putString(dailyChallengeStore.prefs, monthKey, "Finished", true);
									PreviewState model = GameUserStore.getInstance().readGameUser2();
									SocializeUser gameUser = model.user;
									gameUser.setDailyCups(gameUser.getDailyCups() + 1);
									GameUserStore.getInstance().saveUser(model);

									DataSubmitter.submitUser();
								}

								//清除选中的挑战
								String dateKey = dailyChallengeStore.dateKey(year, month, day);
								List<String> dateList = dailyChallengeStore.loadSelectedDays();
								if(dateList != null){
									if(dateList.contains(dateKey)){
										dateList.remove(dateKey);
									}
								}
								dailyChallengeStore.saveSelectedDays(dateList);
							}
							LoginService loginService = LorroLix.loginService;
							// The server is updated only when a login service exists and reports
							// that the user is signed in.
							if (loginService != null && ((LoginServiceImpl) loginService).isSignedIn()) {
								//更新日挑战服务器信息

								SectionStoryDaily oldInfo = SectionStoryManager.getInstance().getSectionStoryDaily();
								// A new record is built from the local record's id, selected days
								// and content, and sent without a callback.
								SectionStoryDaily newInfo = new SectionStoryDaily();
								newInfo.setObjectId(oldInfo.getObjectId());
								newInfo.setDailySelectDays(oldInfo.getDailySelectDays());
								newInfo.setDailyContent(oldInfo.getDailyContent());
								BmobConfig.sectionStoryService.updateSectionStoryDaily(newInfo, null);

								Logger.info("submitDailyInfo() - newInfo=" + newInfo);
							}

						}else{
							PreviewState model = GameUserStore.getInstance().readGameUser2();
							SocializeUser gameUser = model.user;
							// Story levels leave the basic and master progress unchanged but still
							// add to the total level count.
							if(levelState.storyParam == null){
								//普通关卡
								if(LevelType.master.getType().equals(levelState.levelDefinition.getType())){
									// Master progress is set to the number of the level just
									// completed.
									gameUser.setMasterLevels(levelState.getLevel());
								}else{
									gameUser.setBasicLevels(levelState.getLevel());
								}
							}
							gameUser.setTotalLevels( gameUser.getTotalLevels() + 1);
							GameUserStore.getInstance().saveUser(model);

							DataSubmitter.submitUser();
						}

						// Once the result is recorded, the info group, hidden and shifted 300
						// units down since initUI, becomes visible and slides back up 300 units
						// over 0.2 s.
						PrefsUtil.recordDialogShown();

						((Group)ui.infoGroup).addAction(Actions.sequence(Actions.visible(true), Actions.moveBy(0, 300f, 0.2f, Interpolation.pow2)));
					}
				}),
				Actions.removeActor()
			));
		}

		//星星飞行效果
		Vector2 tmp1 = ((Image)ui.coinImage).localToStageCoordinates(new Vector2());
		// The star animation aims at x 50, 50 units below the coin image's position on the stage.
		Vector2 starTarget = new Vector2(50, tmp1.y - 50);
		EventUi.showStarFlyAnimation("collectStar", 1, getStage(), starTarget, 1f);
	}

	static {
		DEFAULT_INDEX = 0;
	}

}
