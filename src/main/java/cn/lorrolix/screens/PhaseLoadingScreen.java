/*
 * Holds a loading screen until the asset queue finishes and at least DURATION milliseconds have
 * passed, then switches once to targetScreen and marks that screen's class as loaded.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VLoadingScreen;

import app.ui2.EmptyLayout;

import app.util.ResourceManager;

public class PhaseLoadingScreen extends VLoadingScreen {
    public static long DURATION;

    public EmptyLayout ui=new EmptyLayout();
    public boolean jumping=false;

    public long time=0;


    public PhaseLoadingScreen(VGame game){
        super(game);
    }

    public void initProperties(){
        jumping=false;
        time=0;
    }
    public void initScreenUIs(){
        super.bindUI("ui/screen/phase_loading_screen.xml");
        stage.getRoot();
    }



    public void afterRender(float delta) {
        // Milliseconds; the compound assignment truncates to long each frame, so a 16.6 ms frame
        // adds 16.
        time+=delta*1000;
        if (ResourceManager.getInstance().updateAssets()) {

            // jumping keeps the switch from firing twice; a null targetScreen leaves the screen
            // waiting.
            if (!jumping&&time>=DURATION) {
                if(targetScreen!=null) {
                    //标记已经加载成功
                    ResourceManager.getInstance().markLoaded(targetScreen.getClass().getName());
                    jumping=true;
                    this.out();
                }
            }
        }
    }

    @Override
    public void setInputProcessor(){
    }
    public void out(){
        game.setScreen(targetScreen, false) ;
        game.hidePrevScreen();
    }
}
