/*
 * Coin-fly animation for a page number that takes its icon from the actor found under
 * "divePrestige".
 */
package app.dialog;

import app.effect.CoinFlyAction;
import app.guide.UiLoader;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class DivePrestigePage extends CoinFlyAction{

	public DivePrestigePage(DiveSuccessDialog dialog,int page) {
		super(page);
	}

	@Override
	public Actor createIcon() {
		return UiLoader.findActor("divePrestige");
	}

}
