/*
 * First loading screen; it hides the banner, stops music and queues its resource group. It shows
 * progress each frame. When all assets are loaded, it marks the group loaded, stores the start
 * time, loads the banner background, sets "newStart" in the game data and goes to MenuScreen.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;

import com.lorrolix.common.LorroLix;

import app.ui2.LoadingScreenUi;

import app.game.GameUserStore;

import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.ResourceManager;

import prefs.PrefsUtil;

public class LoadingScreen extends VScreen {

    public LoadingScreenUi ui=new LoadingScreenUi();
    public String loadingString;
    public boolean jumping;

    public LoadingScreen(VGame game) {
        super(game);
    }

    @Override
    public void initScreenUIs() {
        super.bindUI("ui/screen/loading_screen.xml");
        ui.bindActors(stage.getRoot());
        super.setShowBannerBg(false);
        PrefsUtil.setBannerVisible(false);
    }

    private void forward() {
        game.goScreen(MenuScreen.class);
    }

    @Override
    public void initProperties() {
        jumping = false;
        loadingString = LorroLix.localization.getString("vstring/label_loading");
    }

    @Override
    public void initAudios() {
        AudioManager.stopMusic();
    }

    @Override
    public void loadResources() {
        ResourceManager.getInstance().loadGroup(getClass().getName());
    }

    @Override
    public void afterRender(float dt) {
        float p = LorroLix.resourceLoader.assetManager.getProgress();
        ui.progressBar.setProgress(p);
        // The percentage is truncated by the int cast, so progress 0.456 shows as 45%.
        ui.loadingLabel.setText(loadingString + " ... " + (int) (p * 100) + "%");
        if (ResourceManager.getInstance().updateAssets()) {
            // The completion steps run once, even though afterRender keeps being called after
            // loading is done.
            if (!jumping) {
                ResourceManager.getInstance().markLoaded(getClass().getName());
                jumping = true;
                startPlay();
                game.bannerBg= ActorUtil.loadBanner("core/bannerBg");
                super.game.putData("newStart",Boolean.TRUE);
                forward();
            }
        }
    }

    private void startPlay() {
        long now = System.currentTimeMillis();
        // Stores the current time in milliseconds under "startTime" in the settings preferences,
        // with the flush flag set.
        PrefsUtil.putLong(GameUserStore.getInstance().settingsPrefs, "startTime", now, true);
    }
}
