/*
 * Starts the purchase of one coin line. It plays the click sound, greys out and disables that
 * line's buy button, disables the shop, and asks the billing service to buy the line's product id.
 * PurchaseCallback restores the button when the result comes back.
 */
package app.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import app.ui.ButtonActor;
import app.util.AudioManager;
import billing.BillingServiceImpl;
import app.leaderboard.ShopPage;
import services.BillingService;

public class PurchaseClickListener extends ClickListener {
	public final ShopPage.BuyCoinLine purchase;

	public PurchaseClickListener(ShopPage.BuyCoinLine purchase) {
		this.purchase = purchase;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		AudioManager.playSound("common/sound.button.click");

		PurchaseCallback callback = new PurchaseCallback(purchase);

		((ButtonActor) purchase.line.buyButton).background.setColor(Color.LIGHT_GRAY);
		((ButtonActor) purchase.line.buyButton).setTouchable(Touchable.disabled );
		
		// The whole shop is locked, not just this button, until PurchaseCallback reports back; on
		// failure that callback unlocks it.
		ShopPage.disableShop(purchase.shopPage);

		BillingService billingService = LorroLix.billingService;
		if (billingService != null) {
			String itemId = purchase.produceId;
			((BillingServiceImpl) billingService).purchase(itemId, callback);
		}
	}
}
