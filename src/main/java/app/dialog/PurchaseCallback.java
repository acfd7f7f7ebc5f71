/*
 * Handles a coin purchase result. The work is posted with Gdx.app.postRunnable so it runs on the
 * render thread. It re-enables the line's buy button and passes the result to
 * ShopPage.onPurchaseResult with the line's count and coin icon. On success it submits the
 * purchase with the returned data; on failure it re-enables the shop.
 */
package app.dialog;

import app.game.DataSubmitter;
import app.leaderboard.ShopPage;
import app.ui.ButtonActor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.LorroLixCallback;

public class PurchaseCallback implements LorroLixCallback {
	public final ShopPage.BuyCoinLine purchase;

	public PurchaseCallback(ShopPage.BuyCoinLine purchase) {
		this.purchase = purchase;
	}

	@Override
	public void callback(final CallbackData callbackData) {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				((ButtonActor) purchase.line.buyButton).background.setColor(Color.WHITE);
				((ButtonActor) purchase.line.buyButton).setTouchable(Touchable.enabled);
				
				ShopPage.onPurchaseResult(purchase.shopPage, callbackData, purchase.count, (Image) purchase.line.coinIcon);
				
				if (callbackData.result) {
					
					// On success callbackData.data is cast to String, so any other type throws
					// ClassCastException.
					DataSubmitter.submitPurchase2(purchase.product, (String) callbackData.data);
					
				} else {
					// Here only the failure path re-enables the shop.
					ShopPage.enableShop(purchase.shopPage);
				}
			}
		});
	}
}
