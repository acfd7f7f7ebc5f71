package app.dialog;

import app.game.DataSubmitter;
import app.game.GameUserStore;
import app.reward.Reward;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.screens.MainScreen;

/**
 * The end of the reward popup, once its coins have shrunk away: the coins become the player's (and go up to
 * the server for a signed-in player) and the popup closes (then its close callback runs).
 */
public class RewardCollectAction implements Runnable {
    public final RewardDialog2 dialog;

    public RewardCollectAction(RewardDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        GameUserStore store = GameUserStore.getInstance();
        for (Reward reward : dialog.rewards) {
            // Every reward counts as coins; two rewards of 10 and 5 add 15.
            store.setCoins(store.getCoins() + reward.count);
        }
        // Sent after all rewards are added, once.
        DataSubmitter.submitUser();
        VScreen currScreen = GameHolder.get().getCurrScreen();
        // Only the main screen has a top bag to refresh; elsewhere the new coins show when it next
        // reads them.
        if (currScreen instanceof MainScreen) {
            ((MainScreen) currScreen).refreshTopBag();
        }
        // Hiding last, so closeCallback runs after the coins are stored.
        dialog.hide(dialog.closeCallback);
    }
}
