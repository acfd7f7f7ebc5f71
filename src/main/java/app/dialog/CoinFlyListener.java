/*
 * Handles each coin landing in the redeem dialog's coin flight: it plays the coin sound and adds
 * the amount stored at that coin's index to the ticket tab.
 */
package app.dialog;

import java.util.List;

import app.util.AudioManager;
import app.effect.CoinFlyAction;

public class CoinFlyListener implements CoinFlyAction.FlyListener {
    public final app.dialog.RedeemCodeDialog dialog;
    public final List coinAmounts;

    public CoinFlyListener(app.dialog.RedeemCodeDialog dialog, List coinAmounts) {
        this.dialog = dialog;
        this.coinAmounts = coinAmounts;
    }

    @Override
    public void onCoinLanded(int numberOfPreviousCoin){
        AudioManager.playSound("common/sound.coin");
        // Elements of the raw list must be Integers and the index must be below its size;
        // otherwise the cast or the get throws.
        int amount = (int) coinAmounts.get(numberOfPreviousCoin);

        dialog.ticketTab.incrCount(amount);
    }
}
