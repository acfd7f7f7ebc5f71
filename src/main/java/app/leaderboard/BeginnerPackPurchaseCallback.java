/*
 * Receives the store's answer to a beginner-pack purchase and applies it through
 * Gdx.app.postRunnable, so every widget change runs on the render thread even if billing answers
 * from another thread. It unblocks the shop and the buy button, and lets ShopPage show the result
 * message and fly the coins. On success it also records the purchase and grants the pack.
 */
package app.leaderboard;

import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.screens.MainScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.LorroLixCallback;

import app.dialog.BeginnerPackDialog;
import app.game.DataSubmitter;
import app.ui.ButtonActor;

public class BeginnerPackPurchaseCallback implements LorroLixCallback {
    public final ShopPage.BeginnerPackLine shopLine;

    public BeginnerPackPurchaseCallback(ShopPage.BeginnerPackLine line) {
        this.shopLine = line;
    }

    @Override
    public void callback(final CallbackData callbackData) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                ShopPage.enableShop(BeginnerPackPurchaseCallback.this.shopLine.shopPage);
                ((ButtonActor)BeginnerPackPurchaseCallback.this.shopLine.line.buyButton).background.setColor(Color.WHITE);
                ((ButtonActor)BeginnerPackPurchaseCallback.this.shopLine.line.buyButton).setTouchable(Touchable.enabled);
                ShopPage.onPurchaseResult(BeginnerPackPurchaseCallback.this.shopLine.shopPage, callbackData, BuyCoinType.beginnerPack.count, (Image)BeginnerPackPurchaseCallback.this.shopLine.line.iconImage);
                if(callbackData.result) {
                    DataSubmitter.submitPurchase2(BuyCoinType.beginnerPack, (String)callbackData.data);
                    BeginnerPackDialog.grantBeginnerPack();
                    ((MainScreen)BeginnerPackPurchaseCallback.this.shopLine.shopPage.screen).refreshBanner();
                    // Rebuilds the list two seconds later so the offers are redrawn from the user
                    // data as it stands after the grant.
                    BeginnerPackPurchaseCallback.this.shopLine.shopPage.refreshLater(2.0F);
                }
            }
        });
    }
}
