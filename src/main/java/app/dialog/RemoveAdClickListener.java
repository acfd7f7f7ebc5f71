package app.dialog;

import cn.lorrolix.entities.BuyCoinType;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import app.billing.BillingClient;
import app.ui.ButtonActor;
import app.util.AudioManager;

/**
 * Starts the remove ads purchase. The button is grayed out and locked until RemoveAdsCallback
 * restores it.
 */
public class RemoveAdClickListener extends ClickListener {
	public final RemoveAdDialog.ButtonTask parent;
	
	public RemoveAdClickListener(RemoveAdDialog.ButtonTask parent) {
		this.parent = parent;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		AudioManager.playSound("common/sound.button.click");
	    RemoveAdDialog.ButtonTask self = this.parent;
		
		RemoveAdsCallback payCallback = new RemoveAdsCallback(self);

		((ButtonActor)parent.holder.payload).face.setColor(Color.LIGHT_GRAY);
		((ButtonActor)parent.holder.payload).setTouchable(Touchable.disabled);
		RemoveAdDialog.lockButton(parent.outer);
		// Without a billing service no callback ever arrives, so the button stays locked.
		if(LorroLix.billingService!=null){
			String productId=BuyCoinType.removeAd.produceId;
			((BillingClient)LorroLix.billingService).purchase(productId, payCallback);
		}
	}
}
