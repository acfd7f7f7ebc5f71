/*
 * A settings dialog. Its bound widgets toggle music, sound and puzzle preview; open the profile,
 * language, about and redeem dialogs; log out or go to login; and return to the menu screen.
 * refresh reads the saved user into preview and redraws the three switch images and the
 * login-dependent buttons, and each toggle calls it. Ten taps on one label unlock a switch, and
 * ten taps on the version label then flip test mode, which updateVersionLabel shows.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.MenuScreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import java.util.HashMap;

import config.GameConfig;
import state.PreviewState;
import app.game.GameUserStore;
import login.LoginServiceImpl;
import platform.PlatformService;
import app.service.LoginService;
import text.MessageFormatter;
import app.ui2.MatchLayout;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.UiBinder;

public class SettingDialog extends BaseDialog {
	public MatchLayout ui = new MatchLayout(1);
	public PreviewState preview;
	public boolean testUnlocked;

	@Override
	public void bindListeners() {
		// Music toggle. Turning it off pauses and disables music; turning it on only enables
		// music. The click sound plays after the switch image is redrawn.
		ui.topGroup.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (AudioManager.musicOn) {
					AudioManager.musicOn = false;
					AudioManager.pauseMusic();
					AudioManager.disableMusic();
				} else {
					AudioManager.musicOn = true;
					AudioManager.enableMusic();
				}
				refresh();
				AudioManager.playSound("common/sound.button.click");
			}
		});
		((Group) ui.watchAdButton).addListener(new ClickListener() {
			// Sound toggle. Flips soundOn and disables or enables sound effects to match, then
			// redraws the switch.
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(AudioManager.soundOn) {
					AudioManager.soundOn=false;
					AudioManager.disableSound();
				}else{
					AudioManager.soundOn=true;
					AudioManager.enableSound();
				}
				refresh();
				AudioManager.playSound("common/sound.button.click");
			}
		});
		((Group) ui.opponentPkPrestigeLabel).addListener(new ClickListener() {
			// Puzzle preview toggle. It flips the flag on the preview read by the last refresh,
			// saves that whole user, then refresh reads it back. preview is first set by refresh
			// in initUI.
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				preview.puzzlePreview = !preview.puzzlePreview;
				GameUserStore.getInstance().saveUser(preview);
				refresh();
			}
		});
		// refresh shows this group only when logged out, so the usual path opens the menu screen
		// with willLogin set to true. The logged-in branch logs out first and changes screen only
		// if a login service exists.
		ui.contentGroup.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				hide(new Runnable(){
					@Override
					public void run() {
						if(preview.logined) {
							LoginService loginService=LorroLix.loginService;
							if(loginService!=null) {
								((LoginServiceImpl) loginService).logout(null);
								GameHolder.get().goScreen(MenuScreen.class);
							}
						}else {
							HashMap<String,Object> params=new HashMap<String,Object>();
							params.put("willLogin",true);
							GameHolder.get().goScreen(MenuScreen.class, params);
						}
					}});
			}
		});
		((Group) ui.opponentNameLabel).addListener(new ClickListener(){
			// refresh shows this button only when logged in; it opens the profile dialog on this
			// stage.
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				ProfileDialog d=new ProfileDialog();
				d.build(getStage());
			}});
		ui.myInfoGroup.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				SelectLanguageDialog d = new SelectLanguageDialog();
				d.build(getStage());
			}
		});
		ui.opponentGroup.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				hide(new Runnable() {
					@Override
					public void run() {
						GameHolder.get().goScreen(MenuScreen.class);
					}
				});
			}
		});
		((Group) ui.priceLabel).addListener(new ClickListener() {
			// Opens the about dialog on top of this one.
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				AboutDialog about = new AboutDialog();
				about.build(getStage());
			}
		});
		((Group) ui.startButton).addListener(new ClickListener() {
			// Opens the redeem code dialog on top of this one.
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				RedeemCodeDialog redeemDialog = new RedeemCodeDialog();
				redeemDialog.build(getStage());
			}
		});
		// ten taps here unlock the test-mode switch on the version label
		ui.myPkPrestigeLabel.addListener(new ActorGestureListener() {
			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
				// Fires only when the consecutive tap count is exactly 10, so taps past ten do not
				// fire again. The unlock stays set until the version label uses it.
				if (count == 10) {
					testUnlocked = true;
					AudioManager.playSound("common/sound.button.click");
				}
			}
		});
		ui.incrPkPrestigeLabel.addListener(new ActorGestureListener() {
			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
				// This needs the unlock from the other label, which is spent after one flip.
				// Turning test mode on sets stars to 10000 and coins to 100000; turning it off
				// leaves both balances as they are.
				if (testUnlocked && count == 10) {
					AudioManager.playSound("common/sound.button.click");
					// All three GameConfig test flags receive the same new value.
					GameConfig.testMode = !GameConfig.testMode;
					GameConfig.testModeOn = GameConfig.testMode;
					GameConfig.testModeSnapshot = GameConfig.testMode;
					updateVersionLabel();
					if(GameConfig.testMode) {
						// test mode fills up stars and coins
						GameUserStore.getInstance().setStars(10000);
						GameUserStore.getInstance().setCoins(100000L);
					}
					testUnlocked = false;
				}
			}
		});
	}

	@Override
	public void bindUI() {
		UiBinder.bind(this, "ui/dialog/setting_dialog.xml");
		ui.bindActors(this);
	}

	/**
	 * Builds the version text from the platform version name through the localized template,
	 * formatting "-test" into it when test mode is on. The lower label shows the local device
	 * number and is visible only in test mode.
	 */
	public final void updateVersionLabel() {
		PlatformService platformService = (PlatformService) LorroLix.platformService;
		String version = platformService.getVersionName();
		version = LorroLix.localization.format("vstring/label_version", version);
		if (GameConfig.testMode) {
			version = MessageFormatter.format(version, "-test");
		}
		ui.incrPkPrestigeLabel.setText(version);
		
		ui.decrPkPrestigeLabel.setVisible(GameConfig.testMode);
		ui.decrPkPrestigeLabel.setText(""+GameUserStore.getInstance().readGameUser2().localDeviceNumber);
	}

	@Override
	public void initUI() {
		// The version label is filled first, then refresh runs, which also sets preview before any
		// listener reads it.
		updateVersionLabel();
		refresh();
	}

	@Override
	public void postProcessUI() {
		// The medal-image group is aligned before myGroup copies its Y, so the copy uses the
		// aligned position.
		ActorUtil.alignToStage((Group) ui.opponentMedalImage, getStage(), 2);
		ActorUtil.alignToStage(ui.bottomGroup, getStage(), 4);
		ui.myGroup.setY(((Group) ui.opponentMedalImage).getY(), 2);
	}

	public final void refresh() {
		// Each call replaces preview with a fresh read from the store.
		preview = GameUserStore.getInstance().readGameUser2();
		((Group) ui.opponentNameLabel).setVisible(preview.logined);
		ui.contentGroup.setVisible(!preview.logined);
		// Flags map to switch images as follows: music to myHeadImage, sound to opponentHeadImage,
		// and puzzle preview to myMedalImage.
		ui.myHeadImage.setDrawable(ActorUtil.getDrawable(switchImagePath(AudioManager.musicOn)));
		ui.opponentHeadImage.setDrawable(ActorUtil.getDrawable(switchImagePath(AudioManager.soundOn)));
		ui.myMedalImage.setDrawable(ActorUtil.getDrawable(switchImagePath(preview.puzzlePreview)));		
	}

	public final String switchImagePath(boolean value) {
		return value ? "core/switchOn" : "core/switchOff";
	}
}
