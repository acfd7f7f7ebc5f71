/*
 * Handles each coin landing in the antique trading result animation. It plays the coin sound and
 * adds the value at the coin's index in values to the dialog's chest tab count.
 */
package app.dialog;

import java.util.List;

import app.effect.CoinFlyAction;
import topbag.TopBagItem;
import app.util.AudioManager;

public class CoinCollectCallbackForRoot implements CoinFlyAction.FlyListener{
    public final AntiqueTradingResultDialog owner;
    public final List values;

    public CoinCollectCallbackForRoot(AntiqueTradingResultDialog dialog, List valueList) {
        this.owner = dialog;
        this.values = valueList;
    }

    @Override
    public void onCoinLanded(int index) {
        AudioManager.playSound("common/sound.coin");
        TopBagItem bagItem = this.owner.chestTab;
        // With no chest tab, only the sound plays and the value is not recorded anywhere in this
        // handler.
        if (bagItem != null) {
            bagItem.incrCount(((java.lang.Integer) this.values.get(index)).intValue());
        }
    }
}
