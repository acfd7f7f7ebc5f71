/*
 * Sets up the game's shared services and its first screen. After the base class's create, it reads
 * the settings properties and fills LorroLix's static service fields. It then prepares the Bmob
 * backend settings, queues a VIP sync task and opens the logo screen. The platform service is
 * built first because its context goes to both the billing and the ad service.
 */
package cn.lorrolix;

import java.util.Properties;

import com.lorrolix.common.Localization;
import com.lorrolix.common.LorroLix;

import app.ads.AdServiceImpl;
import app.analysis.AnalysisServiceImpl;
import app.game.VipSyncManager;
import app.util.ConfigManager;
import app.util.DelegatingHandler;
import app.util.ResourceLoader;
import billing.BillingServiceImpl;
import bmob.BmobConfig;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.screens.LogoScreen;
import cn.lorrolix.screens.PhaseLoadingScreen;
import config.GameConfig;
import login.LoginServiceImpl;
import platform.AndroidPlatformService;

/**
 * The game: installs the services in LorroLix and begins with the logo.
 */
public class PuzzleGame extends VGame {
    public final String versionName;

    public PuzzleGame(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public void create() {
        super.create();
        // Settings come from ConfigManager's properties; debug, the ad unit ids and the account
        // fall back to false or an empty string when a key is absent.
        Properties config = ConfigManager.getInstance().properties;
        AndroidPlatformService platformService = new AndroidPlatformService(versionName);
        LorroLix.platform = LorroLix.Platform.desktop;
        LorroLix.resourceLoader = new ResourceLoader();
        LorroLix.localization = new Localization();
        LorroLix.platformService = platformService;
        // Fills BmobConfig.appContext, whose URL map, application id and REST key every Bmob
        // service request reads, so it has to run before any backend call.
        BmobConfig.init(config);
        // Anything but a case-insensitive "true" leaves debug off.
        GameConfig.debug = Boolean.parseBoolean(config.getProperty("debug", "false"));
        // The Facebook stand-in signs in the account named in the settings; a -D value given to the JVM wins.
        System.setProperty("gdxfacebook.account", System.getProperty("gdxfacebook.account", config.getProperty("facebook_account", "")));
        LorroLix.loginService = new LoginServiceImpl();
        LorroLix.billingService = new BillingServiceImpl(platformService.context);
        LorroLix.adService = new AdServiceImpl(platformService.context, config.getProperty("ad_unit_rewarded", ""),
                config.getProperty("ad_unit_interstitial", ""));
        LorroLix.analysisSevice = new AnalysisServiceImpl();
        LorroLix.remoteConfigService = new DelegatingHandler(3);
        // Run by the logo screen's initTasks: the once-per-session VIP subscription sync.
        tasks.add(new Runnable() {
            @Override
            public void run() {
                VipSyncManager.getInstance().syncVip2();
            }
        });
        // Assigned before setScreen, so it is already in place when the logo screen starts.
        loadingScreenClass = PhaseLoadingScreen.class;
        setScreen(LogoScreen.class);
    }
}
