/*
 * Click listener for a free-coin line in the shop. It plays the click sound, marks shop as the
 * current module and shows an ad, then calls the line's onWatchAd from the success callback.
 */
package app.dialog;

import app.event.EventUi;
import app.leaderboard.ShopPage;
import config.GameConfig;
import app.util.AudioManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ShopButtonListener extends ClickListener {
    public final ShopPage.FreeCoinLine owner;

    public ShopButtonListener(ShopPage.FreeCoinLine owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AudioManager.playSound("common/sound.button.click");
        // Set before the ad is requested, so anything reading currentModule during the ad sees
        // "shop".
        GameConfig.currentModule = "shop";
        EventUi.showAdOrFallback(owner.getStage(), new Runnable() {
            @Override
            public void run() {
                owner.onWatchAd();
            }
        }, null);
    }
}
