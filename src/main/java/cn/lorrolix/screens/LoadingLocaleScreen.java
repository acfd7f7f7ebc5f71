package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;

import com.lorrolix.common.LorroLix;

import app.ui2.LoadingLocaleScreenUi;

import app.util.ResourceManager;

public class LoadingLocaleScreen extends VScreen {

    public LoadingLocaleScreenUi ui=new LoadingLocaleScreenUi();
    public boolean jumping;

    public LoadingLocaleScreen(VGame game) {
        super(game);
    }

    @Override
    public void initScreenUIs() {
        super.bindUI("ui/screen/loading_locale_screen.xml");
        ui.bindActors(stage.getRoot());
    }

    @Override
    public void initProperties() {
        jumping = false;

        // The values and font resources are queued before loadResources, so the progress bar
        // covers them as well.
        LorroLix.resourceLoader.m("values/");
        LorroLix.resourceLoader.m("freefonts.xml");
    }

    @Override
    public void loadResources() {
        ResourceManager.getInstance().loadGroup(getClass().getName());
    }

    @Override
    public void afterRender(float dt) {
        ui.progressBar.setProgress(LorroLix.resourceLoader.c.getProgress());
        if (ResourceManager.getInstance().updateAssets()) {
            // updateAssets keeps returning true once loading is done, so the flag makes sure the
            // screen switch happens only once.
            if (!jumping) {
                jumping = true;
                game.goScreen(MenuScreen.class);
            }
        }
    }

}
