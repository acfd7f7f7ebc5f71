/*
 * When a flying coin lands, plays the coin sound and adds the Integer at that index of coinValues
 * to the owner dialog's gem tab count, if that tab exists.
 */
package app.dialog;

import app.effect.CoinFlyAction;
import app.util.AudioManager;

import java.util.List;

public class CoinRewardListener implements CoinFlyAction.FlyListener{
	public final AntiqueTradingResultDialog owner;
	public final List coinValues;
	
	public CoinRewardListener(AntiqueTradingResultDialog owner,List coinValues) {
		this.owner = owner;
		this.coinValues = coinValues;
	}
	
	@Override
	public void onCoinLanded(int index) {
		AudioManager.playSound("common/sound.coin");
		if(owner.gemTab != null){
			owner.gemTab.incrCount((Integer)coinValues.get(index));
		}
	}
}
