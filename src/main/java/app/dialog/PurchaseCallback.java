package app.dialog;

import app.game.DataSubmitter;
import app.ui.ButtonActor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.LorroLixCallback;

/**
 * Handles a purchase result, which may come off the render thread.
 */
public class PurchaseCallback implements LorroLixCallback {
	public final ShopDialog.PurchaseDialog purchase;

	public PurchaseCallback(ShopDialog.PurchaseDialog purchase) {
		this.purchase = purchase;
	}

	@Override
	public void callback(final CallbackData callbackData) {
		// The UI work is posted to the render thread because scene2d actors are updated there.
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				((ButtonActor) purchase.view.buyButton).face.setColor(Color.WHITE);
				((ButtonActor) purchase.view.buyButton).setTouchable(Touchable.enabled);
				
				// The button is re-enabled before the outcome is handled, whether the purchase
				// succeeded or failed.
				ShopDialog.onPurchaseResult(purchase.owner, callbackData, purchase.state, (Image) purchase.view.icon);
				
				if (callbackData.result) {
					
					// On success callbackData.data is cast to String; any other type would throw
					// here.
					DataSubmitter.recordPurchase(purchase.coinType, (String) callbackData.data);
					
				} else {
					ShopDialog.onPurchaseFailed(purchase.owner);
				}
			}
		});
	}
}
