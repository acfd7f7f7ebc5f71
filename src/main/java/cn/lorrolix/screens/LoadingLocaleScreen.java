/*
 * Reloads language-dependent resources. initProperties unloads the text values and fonts, and
 * loadResources queues this screen's resource group. afterRender moves the progress bar each frame
 * until loading finishes, then goes to MenuScreen.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;

import com.lorrolix.common.LorroLix;

import app.ui2.LoadingLocaleScreenUi;

import app.util.ResourceManager;

public class LoadingLocaleScreen extends VScreen {

    public LoadingLocaleScreenUi ui=new LoadingLocaleScreenUi();
    /**
     * afterRender keeps running after loading completes, so this flag makes the switch to
     * MenuScreen happen only once.
     */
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

        // The texts and fonts of the old language are unloaded first, so that loadResources loads
        // them again in the new one.
        LorroLix.resourceLoader.unload("values/");
        LorroLix.resourceLoader.unload("freefonts.xml");
    }

    @Override
    public void loadResources() {
        ResourceManager.getInstance().loadGroup(getClass().getName());
    }

    @Override
    public void afterRender(float dt) {
        ui.progressBar.setProgress(LorroLix.resourceLoader.assetManager.getProgress());
        if (ResourceManager.getInstance().updateAssets()) {
            if (!jumping) {
                jumping = true;
                game.goScreen(MenuScreen.class);
            }
        }
    }

}
