/*
 * Called for each flying coin that lands on a DiveSuccessDialog: it plays the coin sound, adds the
 * value at the coin's index to the stored stars, and raises the dialog's chest tab count by the
 * same amount when that tab exists.
 */
package app.dialog;

import app.effect.CoinFlyAction;
import app.game.GameUserStore;
import app.util.AudioManager;
import topbag.TopBagItem;

import java.util.List;

/**
 * 飞行金币到达时增加金币数量的监听
 */
public class CoinAwardListener implements CoinFlyAction.FlyListener {

	public final DiveSuccessDialog owner;

	public final List values;

	public CoinAwardListener(DiveSuccessDialog owner, List values) {
		this.owner = owner;
		this.values = values;
	}

	@Override
	public void onCoinLanded(int index) {
		AudioManager.playSound("common/sound.coin");
		GameUserStore store = GameUserStore.getInstance();
		store.setStars(store.getStars() + (int) values.get(index));
		TopBagItem coinItem = owner.chestTab;
		if (coinItem != null) {
			coinItem.incrCount((int) values.get(index));
		}
	}
}
