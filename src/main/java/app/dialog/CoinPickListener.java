/*
 * Runs as each flying coin lands on the restaurant success dialog: it plays the coin sound and
 * adds that coin's value to the dialog's top bag counter.
 */
package app.dialog;

import dialogs.RestaurantSuccessDialog;

import java.util.List;

import app.effect.CoinFlyAction;
import topbag.TopBagItem;

import app.util.AudioManager;

public class CoinPickListener implements CoinFlyAction.FlyListener {

	public final RestaurantSuccessDialog owner;
	/**
	 * Raw list indexed by the landed coin's index. Each element is read as an Integer, so any
	 * other type throws ClassCastException, and an index past its size throws too.
	 */
	public final List coinValues;

	public CoinPickListener(RestaurantSuccessDialog owner,List coinValues) {
		this.owner = owner;
		this.coinValues = coinValues;
	}

	@Override
	public void onCoinLanded(int index) {
		AudioManager.playSound("common/sound.coin");
		
		TopBagItem bagItem = this.owner.topBagItem;
		// With no top bag item the sound still plays, but no count changes.
		if (bagItem != null) {
			bagItem.incrCount(((Integer)this.coinValues.get(index)).intValue());
		}
	}
}
