/*
 * Handles the end of a remove-ads purchase on the render thread. It always re-enables the line's
 * button and the shop. Only on success does it hide the banner and its background, record the
 * purchase in the settings and rebuild the shop list.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.lorrolix.common.LorroLixCallback;

import cn.lorrolix.frame.GameHolder;

import app.game.GameUserStore;
import app.leaderboard.ShopPage;
import prefs.PrefsUtil;
import app.ui.ButtonActor;

public class RemoveAdsCallback implements LorroLixCallback{
	public final ShopPage.RemoveAdLine parent;
	
	public RemoveAdsCallback(ShopPage.RemoveAdLine parent) {
		this.parent = parent;
	}
	
	@Override
	public void callback(final CallbackData callbackData) {
		Gdx.app.postRunnable(new Runnable(){
			public void run() {
				((ButtonActor)parent.line.target).background.setColor(Color.WHITE);
				((ButtonActor)parent.line.target).setTouchable(Touchable.enabled);
				ShopPage.enableShop(parent.shopPage);
				// Restoring happens before this check, so a failed purchase still leaves the shop
				// usable.
				if(!callbackData.result)return;
				PrefsUtil.setBannerVisible(false);
				GameHolder.get().setShowBannerBg(false);
				// Keeps the purchase (no more banners, the line leaves the shop).
				PrefsUtil.putInteger(GameUserStore.getInstance().settingsPrefs, "removeAd", 1, true);
				parent.shopPage.rebuildList();
			}
		});
	}
}
