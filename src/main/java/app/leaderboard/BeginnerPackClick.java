/*
 * Click action for a main-page button: it plays the click sound and asks the main screen to open
 * the beginner-pack purchase dialog.
 */
package app.leaderboard;

import cn.lorrolix.screens.MainScreen;

import app.util.AudioManager;

public class BeginnerPackClick implements Runnable {
    public final MainPageScreen screenHolder;

    public BeginnerPackClick(MainPageScreen page) {
        this.screenHolder = page;
    }

    @Override
    public void run() {
        AudioManager.playSound("common/sound.button.click");
        ((MainScreen) this.screenHolder.screen).showBuyBeginnerPackDialog();
    }
}
