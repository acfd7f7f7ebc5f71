/*
 * Starts a coin purchase for one shop line. It plays the click sound, greys out and locks that
 * line's buy button, and blocks the shop with its overlay. It then passes the line's product id
 * and a CoinPurchaseCallback to the billing service.
 */
package app.leaderboard;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import billing.BillingServiceImpl;
import app.ui.ButtonActor;
import app.util.AudioManager;

public class CoinBuyListener extends ClickListener {
    public final ShopPage.BuyCoinLine coinLine;

    public CoinBuyListener(ShopPage.BuyCoinLine line) {
        this.coinLine = line;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AudioManager.playSound("common/sound.button.click");
        // The callback keeps this line so it can restore this same button and fly coins from this
        // line's icon.
        CoinPurchaseCallback callback = new CoinPurchaseCallback(this.coinLine);
        ((ButtonActor)this.coinLine.line.buyButton).background.setColor(Color.LIGHT_GRAY);
        ((ButtonActor)this.coinLine.line.buyButton).setTouchable(Touchable.disabled);
        ShopPage.disableShop(this.coinLine.shopPage);
        if(LorroLix.billingService != null) {
            ((BillingServiceImpl) LorroLix.billingService).purchase(this.coinLine.produceId, callback);
        }

    }
}
