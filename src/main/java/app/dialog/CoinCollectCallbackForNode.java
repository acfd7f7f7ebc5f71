/*
 * Handles each coin landing in the dive cash purchase animation. It plays the coin sound and, when
 * the dialog's star tab exists, credits that coin's value as dive cash and raises the tab's shown
 * count by the same amount.
 */
package app.dialog;

import java.util.List;

import app.effect.CoinFlyAction;
import topbag.TopBagItem;
import dive.DiveBridge;
import app.util.AudioManager;

public class CoinCollectCallbackForNode implements CoinFlyAction.FlyListener{
    public final BuyDiveCashDialog owner;
    public final List values;

    public CoinCollectCallbackForNode(BuyDiveCashDialog dialog, List valueList) {
        this.owner = dialog;
        this.values = valueList;
    }

    @Override
    public void onCoinLanded(int index) {
        AudioManager.playSound("common/sound.coin");
        TopBagItem bagItem = this.owner.starTab;
        if (bagItem != null) {
            // The landing index picks the coin's value from values, which must hold an Integer
            // there. Passing -value to spendDiveCash spends a negative amount, so the balance
            // grows: a value of 20 adds 20.
            int value = ((java.lang.Integer) this.values.get(index)).intValue();
            // The bought dive cash is stored as each coin lands; the bag item only shows it.
            DiveBridge.getInstance().spendDiveCash(-value);
            bagItem.incrCount(value);
        }
    }
}
