/*
 * Starts the beginner-pack purchase when its buy button is clicked. It first greys out and
 * disables that button and disables the whole shop page. It then asks the billing service to buy
 * the fixed beginner-pack product, with a BeginnerPackPurchaseCallback built on the same shop line
 * to receive the result.
 */
package app.dialog;

import cn.lorrolix.entities.BuyCoinType;

import app.util.AudioManager;
import app.ui.ButtonActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import app.leaderboard.BeginnerPackPurchaseCallback;
import app.leaderboard.ShopPage;
import billing.BillingServiceImpl;

public class BeginnerPackPurchaseListener extends ClickListener {
	public final ShopPage.BeginnerPackLine dialog;
	public BeginnerPackPurchaseListener(ShopPage.BeginnerPackLine dialog) {
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		AudioManager.playSound("common/sound.button.click");
		BeginnerPackPurchaseCallback callback = new BeginnerPackPurchaseCallback(dialog);

		((ButtonActor) dialog.line.buyButton).background.setColor(Color.LIGHT_GRAY);
		((ButtonActor) dialog.line.buyButton).setTouchable(Touchable.disabled );
		
		// The whole shop is locked, not just this button, while the purchase request is
		// outstanding.
		ShopPage.disableShop(dialog.shopPage);

		if (LorroLix.billingService != null) {
			// The product id comes from BuyCoinType.beginnerPack, not from the clicked line.
			String itemId = BuyCoinType.beginnerPack.produceId;
			((BillingServiceImpl) LorroLix.billingService).purchase(itemId,callback);
		}
	}
}
