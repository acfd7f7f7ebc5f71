/*
 * Offers to continue a failed story level or to close. The first story continues for free and has
 * no close button. Other stories charge a rewarded ad when one is available, or otherwise one
 * coin, and a player without a coin is sent to the shop instead.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.story.entities.StoryDefine;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.event.EventUi;
import app.game.GameUserStore;
import prefs.PrefsUtil;
import app.ui.ButtonActor;
import app.ui2.AdSignalRequest;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.UiBinder;

/** 
 * 故事关卡失败界面
 */
public class StoryFailureDialog extends BaseDialog {
	
	public AdSignalRequest ui = new AdSignalRequest(7);
	public Runnable onContinue;
	public Runnable onClose;
	public StoryDefine story;
	/**
	 * Set only in initUI, when ads are available and the story is not the first; the continue
	 * button reads it to choose between ad and coin.
	 */
	public boolean adReady = false;
	
	public StoryFailureDialog(StoryDefine story){
		this.story  = story;
	}
	
	@Override
	public void bindUI() {
		UiBinder.bind(this, "ui/dialog/story_failure_dialog.xml");
	}

	@Override
	public void bindListeners() {
		bindClickListener((ButtonActor)ui.continueButton, new Runnable(){
			@Override
			public void run() {
				AudioManager.playSound("common/sound.button.click");
				// Story 1 returns here, before any ad or coin check.
				if(story.getStoryId() == 1){
					hide(onContinue);
					return;
				}
				// After the ad or its fallback, the day's count is raised before the dialog hides
				// with onContinue.
				if(adReady){
					EventUi.showAdOrFallback(getStage(), new Runnable(){
						@Override
						public void run() {
							GameUserStore.getInstance().addTodayCount("watchAdHeart_", 1);
							hide(onContinue);
						}
					}, null);
				}else{
					// Exactly one coin is spent; with none, the shop opens over this dialog, which
					// stays open so the player can try again.
					if(GameUserStore.getInstance().getCoins() >= 1){
						GameUserStore.getInstance().spendCoins(1);
						hide(onContinue);
					}else{
						//数量不足时弹出对话框
						Stage stage = getStage();
						if(stage != null)
							ActorUtil.centerDialog((BaseDialog) new ShopDialog(true).build(stage), stage);
					}
				}
			}
		});
		
		bindClickListener((ButtonActor)ui.closeButton, new Runnable(){
			@Override
			public void run() {
				AudioManager.playSound("common/sound.button.click");
				hide(onClose);
			}
		});
	}

	@Override
	public void initUI() {
		ui.bindActors(this);
		// Exactly one of three layouts applies: story 1 hides close and moves continue 80 down, an
		// available ad shows the ad icon and sets adReady, and otherwise the coin cost group is
		// shown.
		if(story.getStoryId() == 1){
			//第一个故事没有关闭按钮
			((ButtonActor)ui.closeButton).setVisible(false);
			((ButtonActor)ui.continueButton).moveBy(0, -80);
		}else if(PrefsUtil.isRewardAdAvailable()){
			((Image)ui.adIcon).setVisible(true);
			adReady = true;
		}else{
			((Group)ui.costGroup).setVisible(true);
		}
	}
}
