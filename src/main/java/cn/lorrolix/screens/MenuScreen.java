/*
 * Runs the title menu: it builds the layout from an XML file, shows the connect controls only to
 * users not yet logged in, and starts a social login whose result comes back through callback. The
 * isLoading flag, raised by showLoading and cleared by hideLoading, blocks every button and
 * redirects back while a login or sync is pending. A previous screen can pass willLogin and
 * willSync through setContextMap, which show and beforeRender then consume, so setContextMap has
 * to run before show to affect it. back either clears the loading state or toggles the quit
 * dialog.
 */
package cn.lorrolix.screens;

import android.net.ConnectivityManager;

import login.LoginServiceImpl;

import callee.CalleeHandler;

import app.dialog.ApkCrackDialog;
import dialogs.ConsentDialog;
import app.dialog.LoginRewardDialog;
import app.dialog.QuitGameDialog;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import java.util.HashMap;
import java.util.Map;

import platform.AndroidPlatformService;

import prefs.PrefsUtil;

import app.ui2.MenuLayout;

import platform.PlatformService;

import app.game.GameUserStore;
import app.game.VipSyncManager;

import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.ConfigManager;
import app.util.ResourceManager;
import app.util.StringUtils;

import widgets.MenuButton;

public class MenuScreen extends VScreen implements LorroLixCallback{
	/**
	 * Context map keys read by setContextMap; their boolean values set willLogin and willSync.
	 */
	public static final String key_willLogin = "willLogin";
	public static final String key_willSync = "willSync";
	public MenuLayout ui = new MenuLayout();

	/**
	 * True while the quit dialog built by back is open; back checks it with quitGameDialog to
	 * decide between closing and opening the dialog.
	 */
	private boolean isShowingExitDialog;
	private QuitGameDialog quitGameDialog;
	private boolean isLoading = false;//有加载动画
	/**将要登录*/
	private boolean willLogin = false;
	/**将要同步*/
	private boolean willSync = false;
	/**
	 * Set once ResourceManager.updateAssets reports completion in afterRender, after which asset
	 * polling stops.
	 */
	private boolean setLoaded = false;

	public MenuScreen(VGame game) {
		super(game);
		willLogin = false;
	}

	@Override
	public void initScreenUIs() {
		// The banner background and banner follow the ads-removed preference; show repeats these
		// two calls so a change to that preference is picked up each time the screen is shown.
		super.setShowBannerBg(!PrefsUtil.isAdsRemoved());
		PrefsUtil.setBannerVisible(!PrefsUtil.isAdsRemoved());
		super.bindUI("ui/screen/menu_screen.xml");
		Group root = stage.getRoot();
		ui.connectGroup = (Group) root.findActor("connectGroup");
		root.findActor("facebook");
		ui.firstLoginRewardImage = (Image) root.findActor("firstLoginReward");
		root.findActor("gameIcon");
		root.findActor("google");
		ui.loadingImage = (Image) root.findActor("loading");
		ui.connectButton = (MenuButton) root.findActor("connect");
		ui.playButton = (MenuButton) root.findActor("play");
		ui.privacyPolicyLabel = (Label) root.findActor("privacyPolicy");
		// postProcessUI and checkVisible use the actors looked up above, so they must come after
		// the lookups.
		postProcessUI();
		checkVisible();

	}

	/**
	 * 检查各容器的可见性
	 */
	private void checkVisible(){
		// Everything starts hidden; the play button ends visible in both branches, while the
		// connect group and first-login reward image appear only when the stored user is not
		// logged in.
		ui.connectGroup.setVisible(false);
		ui.playButton.setVisible(false);
		ui.firstLoginRewardImage.setVisible(false);

		boolean login = GameUserStore.getInstance().readGameUser2().logined;
		if(login){
			ui.playButton.setVisible(true);
		}else {
			ui.connectGroup.setVisible(true);
			ui.firstLoginRewardImage.setVisible(true);
			ui.playButton.setVisible(true);
		}
	}

	private void postProcessUI() {
		ActorUtil.alignToStage(ui.privacyPolicyLabel, stage, 10);
	}

	@Override
	public void bindListeners() {
		ui.connectButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Taps are ignored while loading, so a second login request can't start on top of
				// a pending one.
				if (isLoading) {
					return;
				}
				AudioManager.playSound("common/sound.button.click");
				PlatformService platformService = LorroLix.platformService;
				// The network check runs only when a platform service exists; without one the
				// click goes straight to startLogin.
				if(platformService != null){
					AndroidPlatformService androidPlatformService = (AndroidPlatformService) platformService;
					// 检测失败时按有网络处理
					boolean networkConnected = true;
					try {
						ConnectivityManager connectivityManager = (ConnectivityManager) androidPlatformService.context.getSystemService("connectivity");
						boolean wifiConnected = connectivityManager.getNetworkInfo(1).isConnectedOrConnecting();
						boolean mobileConnected = connectivityManager.getNetworkInfo(0).isConnectedOrConnecting();
						// Counted as offline only when neither connection reports connected or
						// connecting.
						if (!wifiConnected && !mobileConnected) {
							networkConnected = false;
						}
					} catch (Exception e) {}
					if(!networkConnected){
						alertNetworkDialog();
						return;
					}
				}

				startLogin();
			}
		});

		ui.playButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (isLoading) {
					return;
				}
				// Removing the listeners keeps a repeated tap from calling navigateHome a second
				// time.
				ui.playButton.clearListeners();
				AudioManager.playSound("common/sound.button.click");
				CalleeHandler.navigateHome(0);
			}
		});

		ui.privacyPolicyLabel.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (isLoading) {
					return;
				}
				AudioManager.playSound("common/sound.button.click");
				String  privacy_policy_url = (String) ConfigManager.getInstance().properties.get("privacy_policy_url");
				// An absent or empty configured URL makes the tap do nothing beyond the click
				// sound.
				if(StringUtils.isNotEmpty(privacy_policy_url)){
					Gdx.net.openURI(privacy_policy_url);
				}

			}
		});
	}

	@Override
	public void initAudios() {
		// The menu stops whatever music is playing and starts no track of its own.
		AudioManager.stopMusic();
	}

	@Override
	public void loadResources() {

	}

	@Override
	public void afterRender(float delta) {
		// Polls asset loading each frame until updateAssets returns true once.
		if(!setLoaded){
			if (ResourceManager.getInstance().updateAssets()) {
				setLoaded = true;
			}
		}
	}

	@Override
	public void back() {
		AudioManager.playSound("common/sound.button.click");
		// While loading, back only clears the loading image and isLoading; it makes no call to the
		// login service or the sync manager.
		if (isLoading) {
			hideLoading();
		} else {
			// A back press while the dialog is open hides it and resets the state; otherwise a new
			// dialog is built.
			if( isShowingExitDialog && quitGameDialog!=null){
				quitGameDialog.hide(null);
				quitGameDialog = null;
				isShowingExitDialog = false;
			}else{
				isShowingExitDialog = true;
				quitGameDialog = (QuitGameDialog) new QuitGameDialog().build(stage);
				// One runnable serves both the No button and closing the dialog, so either path
				// clears the flag and reference and the next back opens a fresh dialog.
				Runnable noCb = new Runnable() {
					@Override
					public void run() {
						isShowingExitDialog = false;
						quitGameDialog = null;
					}
				};
				quitGameDialog.noCallback  = noCb;
				quitGameDialog.setCloseCallback(noCb);
				quitGameDialog.yesCallback = new Runnable() {
					@Override
					public void run() {
						//退出功能
						Gdx.app.exit();
					}
				};


			}
		}
	}
	private void showLoading() {
		// isLoading is the gate checked by all three click listeners and by back.
		ui.loadingImage.setVisible(true);
		isLoading = true;
	}

	private void hideLoading() {
		ui.loadingImage.setVisible(false);
		isLoading = false;
	}

	@Override
	public void setContextMap(Map<String, Object> map) {
		// A missing key leaves the current flag unchanged, so a map carrying only willSync does
		// not reset willLogin.
		if (map == null) {
			return;
		}
		if (map.containsKey(key_willLogin)) {
			willLogin = VUtil.getBooleanValue(map, key_willLogin, false);
		}
		if (map.containsKey(key_willSync)) {
			willSync = VUtil.getBooleanValue(map, key_willSync, false);
		}
	}

	@Override
	public void beforeRender(float delta) {
		super.beforeRender(delta);
		// Each frame while willSync is set: a syncState of 2 ends the wait and hides loading, any
		// other value keeps the loading image up.
		if(willSync){
			boolean finish  = VipSyncManager.getInstance().syncState == 2;
			if(finish){
				//已经拉取回来了数据
				hideLoading();
				willSync = false;
			}else{
				showLoading();
			}
		}
	}
	@Override
	public void show() {
		super.show();
		// willLogin is cleared before startLogin so the automatic login runs once per request, not
		// on every later show.
		if(willLogin){
			willLogin = false;
			startLogin();
		}else{
			if(checkConsent()){
				showConsentDialog();
			}

			// A syncState of 1 at show time makes beforeRender wait for the sync; the
			// automatic-login branch skips this check.
			willSync = VipSyncManager.getInstance().syncState == 1;
		}

		super.setShowBannerBg(!PrefsUtil.isAdsRemoved());
		PrefsUtil.setBannerVisible(!PrefsUtil.isAdsRemoved());
	}
	private boolean checkApkSign() {
		return true;
	}
	/**
	 * 呼出协议弹窗
	 */
	private void showConsentDialog(){
		ConsentDialog consentDialog = (ConsentDialog) new ConsentDialog().build(stage);
	}

	private boolean checkConsent() {
		// True, meaning the consent dialog is needed, while acceptConsent is false or absent in
		// the settings preferences.
		return !PrefsUtil.getBoolean(GameUserStore.getInstance().settingsPrefs, "acceptConsent", false);
	}

	/**
	 * 显示检测到曾破解的弹窗
	 */
	private void showApkCrackDialog(){
		ApkCrackDialog apkCrackDialog = (ApkCrackDialog) new ApkCrackDialog().build(stage);
	}

	/**
	 * 开始登录流程
	 */
	private void startLogin() {
		// Without a login service nothing happens: no dialog and no loading state.
		if (LorroLix.loginService != null) {
			LoginRewardDialog loginRewardDialog = (LoginRewardDialog) new LoginRewardDialog().build(stage);
			// Confirm logs in with Facebook; both choices raise the loading state first and pass
			// this screen as the callback target, whose callback clears it.
			loginRewardDialog.onConfirm = new Runnable() {
				@Override
				public void run() {
					showLoading();
					LorroLix.LoginPlatform mPlatform = LorroLix.LoginPlatform.facebook;
					((LoginServiceImpl) LorroLix.loginService).platform = mPlatform;
					((LoginServiceImpl) LorroLix.loginService).login(MenuScreen.this);
				}
			};

			loginRewardDialog.onCancel = new Runnable() {
				@Override
				public void run() {
					showLoading();
					//默认google
					LorroLix.LoginPlatform mPlatform = LorroLix.LoginPlatform.gpgs;
					// On iOS, Apple sign-in replaces the Google Play Games default.
					if(LorroLix.platform == LorroLix.Platform.ios){
						mPlatform = LorroLix.LoginPlatform.apple;
					}
					((LoginServiceImpl) LorroLix.loginService).platform = mPlatform;
					((LoginServiceImpl) LorroLix.loginService).login(MenuScreen.this);
				}
			};
		}
	}

	/**
	 * 弹框提示无网络
	 */
	public void alertNetworkDialog(){
		// The key is resolved through localization before display.
		String msg = "vstring/msg_no_network";
		msg = LorroLix.localization.getString(msg);
		showErrorMsg(msg);
	}

	/**显示错误消息*/
	private void showErrorMsg(String msg){
		// With no stage the message is dropped silently.
		if (getStage() != null) {
			PrefsUtil.showMessage(msg, getStage());
		}
	}

	@Override
	public void callback(LorroLixCallback.CallbackData callbackData) {
		// Loading is cleared before the result is handled, for success and failure alike; the rest
		// runs through Gdx.app.postRunnable on the render thread.
		hideLoading();
		final boolean result = callbackData.result;
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				if (result) {
					Map<String, Object> data = (Map<String, Object>) callbackData.data;
					// A missing firstLogin entry counts as false; writing false back into the same
					// data map means any later read of it sees false.
					Object firstLoginO = data.get("firstLogin");
					boolean firstLogin = firstLoginO != null ? (Boolean) firstLoginO : false;
					//将拥有的数据数据置为false
					data.put("firstLogin", false);
					HashMap<String, Object> map = new HashMap<>();
					// The next screen receives the first-login flag as firstLoginReward along with
					// page index 0.
					map.put("firstLoginReward", firstLogin);
					map.put("page", 0);

					CalleeHandler.pushScreen(map);

				}else{
					String msg = callbackData.msg;
					msg = LorroLix.localization.getString(msg);
					// When the localized text is null or empty, the generic login-failed string is
					// shown instead.
					if(msg==null || "".equals(msg)){
						msg = LorroLix.localization.getString("vstring/msg_login_failed");
					}
					showErrorMsg(msg);
				}
			}
		});
	}
}
