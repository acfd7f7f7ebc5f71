/*
 * Coin-fly animation for a page number that takes its icon from the actor found under "prestige".
 */
package app.dialog;

import app.effect.CoinFlyAction;
import app.guide.UiLoader;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class PrestigePage extends CoinFlyAction{

	public PrestigePage(AntiqueTradingResultDialog dialog,int page) {
		super(page);
	}

	@Override
	public Actor createIcon() {
		return UiLoader.findActor("prestige");
	}

}
