/*
 * Splash screen. It draws the logo image over a fixed clear color, restores the saved login
 * platform into the login service, starts the game's tasks and loads its resource group. Once the
 * assets are loaded it switches to LoadingScreen and disposes itself, which also releases the logo
 * texture.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.LorroLix;

import java.util.Map;

import login.LoginServiceImpl;

import app.game.GameUserStore;

import app.util.ActorUtil;
import app.util.ResourceManager;

import prefs.PrefsUtil;

/**
 * 公司LOGO的页面
 */
public class LogoScreen extends VScreen {

    /**
     * Owned by this screen and released in dispose.
     */
    public Texture texture;

    public LogoScreen(VGame game) {
        super(game);
    }

    @Override
    public void initScreenUIs() {

        Map<String, String> styles = ActorUtil.styles;

        texture = new Texture(Gdx.files.internal("logo/logo.png"));
        Image r = new Image(texture);
        ActorUtil.attachToStage(r, stage);
        stage.addActor(r);

        loadPlatform();

        initTasks();

        super.setShowBannerBg(false);
        PrefsUtil.setBannerVisible(false);
    }

    @Override
    public void clearScreen() {
        // Clears to a fixed color whose components are divided by 255 to fit OpenGL's 0 to 1
        // range.
        Gdx.gl.glClearColor(61f / 255, 116f / 255, 206.f / 255, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    /**
     * 初始化任务
     */
    private void initTasks() {
        game.initTasks();
    }

    /**
     * 加载登录平台
     */
    private void loadPlatform() {
        // The stored code is compared with the four known platform codes. A null or unknown code
        // leaves platform null, so the login service is left unchanged. The service is also
        // updated only when it exists, and it is cast to LoginServiceImpl.
        String platRaw = PrefsUtil.getString(GameUserStore.getInstance().settingsPrefs, "LoginPlatform", null);
        LorroLix.LoginPlatform platform = null;
        if (platRaw != null) {
            if (platRaw.equals(LorroLix.LoginPlatform.facebook.code)) {
                platform = LorroLix.LoginPlatform.facebook;
            } else if (platRaw.equals(LorroLix.LoginPlatform.gpgs.code)) {
                platform = LorroLix.LoginPlatform.gpgs;
            } else if (platRaw.equals(LorroLix.LoginPlatform.weibo.code)) {
                platform = LorroLix.LoginPlatform.weibo;
            } else if (platRaw.equals(LorroLix.LoginPlatform.gamecenter.code)) {
                platform = LorroLix.LoginPlatform.gamecenter;
            }
        }
        if(platform!=null&& LorroLix.loginService!=null){
            LoginServiceImpl loginService=(LoginServiceImpl)LorroLix.loginService;
            loginService.platform=platform;
        }
    }

    @Override
    public void loadResources() {
        ResourceManager.getInstance().loadGroup(getClass().getName());
    }

    @Override
    public void afterRender(float dt) {
        //等待资源加载完成
        if (ResourceManager.getInstance().updateAssets()) {
            ResourceManager.getInstance().markLoaded(getClass().getName());
            game.setScreen(LoadingScreen.class);
            dispose();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // The parent's resources are disposed first, then the logo texture this screen created.
        texture.dispose();
    }
}
