package cn.lorrolix;

import com.lorrolix.common.Localization;
import com.lorrolix.common.LorroLix;

import app.util.ResourceLoader;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.screens.LogoScreen;
import cn.lorrolix.screens.PhaseLoadingScreen;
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
        LorroLix.platform = LorroLix.Platform.desktop;
        LorroLix.resourceLoader = new ResourceLoader();
        LorroLix.localization = new Localization();
        LorroLix.platformService = new AndroidPlatformService(versionName);
        bmob.BmobConfig.init(app.util.ConfigManager.getInstance().properties);
        System.setProperty("gdxfacebook.account", System.getProperty("gdxfacebook.account", app.util.ConfigManager.getInstance().properties.getProperty("facebook_account", "")));
        LorroLix.loginService = new login.LoginServiceImpl();
        LorroLix.billingService = new billing.BillingServiceImpl(((AndroidPlatformService) LorroLix.platformService).context);
        LorroLix.adService = new app.ads.AdServiceImpl(((AndroidPlatformService) LorroLix.platformService).context, app.util.ConfigManager.getInstance().properties.getProperty("ad_unit_rewarded", ""), app.util.ConfigManager.getInstance().properties.getProperty("ad_unit_interstitial", ""));
        LorroLix.analysisSevice = new app.analysis.AnalysisServiceImpl();
        loadingScreenClass = PhaseLoadingScreen.class;
        setScreen(LogoScreen.class);
    }
}
