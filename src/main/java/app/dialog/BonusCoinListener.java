package app.dialog;

import app.effect.CoinFlyAction;
import app.game.GameUserStore;
import app.util.AudioManager;

import java.util.List;

/**
 * Adds the coin value at the index to the stored dive prestige and to the top bag when each flying
 * coin lands; coinValues has to hold Integer values.
 */
public class BonusCoinListener implements CoinFlyAction.FlyListener{
	public final DiveSuccessDialog owner;
	public final List coinValues;
	
	public BonusCoinListener(DiveSuccessDialog owner,List coinValues) {
		this.owner = owner;
		this.coinValues = coinValues;
	}
	
	@Override
	public void onCoinLanded(int index) {
		AudioManager.playSound("common/sound.coin");
		GameUserStore.getInstance().addDivePrestige((Integer)coinValues.get(index));
		if(owner.wheelTab != null){
			owner.wheelTab.incrCount((Integer)coinValues.get(index));
		}
	}
}
