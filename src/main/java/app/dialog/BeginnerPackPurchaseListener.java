package app.dialog;

import cn.lorrolix.entities.BuyCoinType;

import app.util.AudioManager;
import app.ui.ButtonActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import billing.BillingClient;

/**
 * Click handler for the beginner pack buy button; it greys out and disables the button before
 * starting the purchase so a second tap cannot start another one.
 */
public class BeginnerPackPurchaseListener extends ClickListener {
	public final ShopDialog.BeginnerPackDialog dialog;
	public BeginnerPackPurchaseListener(ShopDialog.BeginnerPackDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		AudioManager.playSound("common/sound.button.click");
		BeginnerPackCallback callback = new BeginnerPackCallback(dialog);

		((ButtonActor) dialog.view.buyButton).face.setColor(Color.LIGHT_GRAY);
		((ButtonActor) dialog.view.buyButton).setTouchable(Touchable.disabled );
		
		// The button is not re-enabled here; when billingService is null nothing starts and the
		// button stays disabled.
		ShopDialog.onPurchaseStart(dialog.owner);

		if (LorroLix.billingService != null) {
			String itemId = BuyCoinType.beginnerPack.produceId;
			((BillingClient) LorroLix.billingService).purchase(itemId,callback);
		}
	}
}
