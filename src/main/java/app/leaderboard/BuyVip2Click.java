/*
 * Click action for a main-page button: it plays the click sound and asks the main screen to open
 * the VIP2 purchase dialog.
 */
package app.leaderboard;

import cn.lorrolix.screens.MainScreen;

import app.util.AudioManager;

public class BuyVip2Click implements Runnable {
    public final MainPageScreen screenHolder;

    public BuyVip2Click(MainPageScreen page) {
        this.screenHolder = page;
    }

    @Override
    public void run() {
        AudioManager.playSound("common/sound.button.click");
        ((MainScreen) this.screenHolder.screen).showBuyVip2Dialog();
    }
}
