/*
 * Applies a coin purchase result on the render thread: the line's buy button is restored in every
 * case, ShopPage shows the outcome and flies the coins, and a success is recorded through
 * DataSubmitter.
 */
package app.leaderboard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.LorroLixCallback;

import app.game.DataSubmitter;
import app.ui.ButtonActor;

public class CoinPurchaseCallback implements LorroLixCallback {
    public final ShopPage.BuyCoinLine coinLine;

    public CoinPurchaseCallback(ShopPage.BuyCoinLine line) {
        this.coinLine = line;
    }

    @Override
    public void callback(final CallbackData callbackData) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                ((ButtonActor)CoinPurchaseCallback.this.coinLine.line.buyButton).background.setColor(Color.WHITE);
                ((ButtonActor)CoinPurchaseCallback.this.coinLine.line.buyButton).setTouchable(Touchable.enabled);
                ShopPage.onPurchaseResult(CoinPurchaseCallback.this.coinLine.shopPage, callbackData, CoinPurchaseCallback.this.coinLine.count, (Image)CoinPurchaseCallback.this.coinLine.line.coinIcon);
                // On success the shop stays blocked until the finish step of flyCoins re-enables
                // it after the coins land. On failure no coins fly, so the shop is unblocked here.
                if(callbackData.result) {
                    DataSubmitter.submitPurchase2(CoinPurchaseCallback.this.coinLine.product, (String)callbackData.data);
                } else {
                    ShopPage.enableShop(CoinPurchaseCallback.this.coinLine.shopPage);
                }
            }
        });
    }
}
