/*
 * Callback for a VIP save: it sets the handler's VIP value to 1 without reading the result, and
 * then logs the result under the ChoosePuzzle tag.
 */
package app.dialog;

import app.game.MultiTypeHandler;
import bmob.ResultCallback;

import com.badlogic.gdx.Gdx;

public class VipSaveCallback  implements ResultCallback {
	public VipSaveCallback(BuyVipDialog host){}

	public void callback(ResultCallback.CallbackResult result) {
		MultiTypeHandler.getInstance().setVip(1);
		
		Gdx.app.log("ChoosePuzzle", "saveVip() - result=" + result);
	}
}
