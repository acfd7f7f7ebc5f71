/*
 * Starts the beginner-pack purchase when its buy button is clicked. It plays the click sound,
 * greys out and locks the button, and blocks the whole shop. It then hands the pack's product id
 * and a BeginnerPackPurchaseCallback to the billing service, and that callback undoes the locking
 * once the store answers.
 */
package app.leaderboard;

import cn.lorrolix.entities.BuyCoinType;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import billing.BillingServiceImpl;
import app.ui.ButtonActor;
import app.util.AudioManager;

public class BeginnerPackBuyListener extends ClickListener {
    public final ShopPage.BeginnerPackLine beginnerLine;

    public BeginnerPackBuyListener(ShopPage.BeginnerPackLine line) {
        this.beginnerLine = line;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AudioManager.playSound("common/sound.button.click");
        BeginnerPackPurchaseCallback callback = new BeginnerPackPurchaseCallback(this.beginnerLine);
        ((ButtonActor)this.beginnerLine.line.buyButton).background.setColor(Color.LIGHT_GRAY);
        ((ButtonActor)this.beginnerLine.line.buyButton).setTouchable(Touchable.disabled);
        // The overlay stays up and the page untouchable until BeginnerPackPurchaseCallback calls
        // ShopPage.enableShop.
        ShopPage.disableShop(this.beginnerLine.shopPage);
        if(LorroLix.billingService != null) {
            String produceId = BuyCoinType.beginnerPack.produceId;
            ((BillingServiceImpl) LorroLix.billingService).purchase(produceId, callback);
        }
    }
}
