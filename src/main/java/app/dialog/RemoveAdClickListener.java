/*
 * Starts the remove-ads purchase when its shop line is clicked. It grays out and disables the
 * line's button and disables the whole shop. It then asks the billing service to buy the removeAd
 * product, passing a RemoveAdsCallback.
 */
package app.dialog;

import cn.lorrolix.entities.BuyCoinType;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import app.leaderboard.ShopPage;
import billing.BillingServiceImpl;
import app.ui.ButtonActor;
import app.util.AudioManager;

public class RemoveAdClickListener extends ClickListener {
	public final ShopPage.RemoveAdLine parent;
	
	public RemoveAdClickListener(ShopPage.RemoveAdLine parent) {
		this.parent = parent;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		AudioManager.playSound("common/sound.button.click");
	    ShopPage.RemoveAdLine self = this.parent;
		
		// The callback holds the same line so that it can restore the button and the shop once the
		// purchase ends.
		RemoveAdsCallback payCallback = new RemoveAdsCallback(self);

		((ButtonActor)parent.line.target).background.setColor(Color.LIGHT_GRAY);
		((ButtonActor)parent.line.target).setTouchable(Touchable.disabled);
		ShopPage.disableShop(parent.shopPage);
		if(LorroLix.billingService!=null){
			String productId=BuyCoinType.removeAd.produceId;
			((BillingServiceImpl)LorroLix.billingService).purchase(productId, payCallback);
		}
	}
}
