package app.dialog;

import app.game.GameUserStore;
import app.reward.Reward;

/**
 * The end of the reward popup, once its coins have shrunk away: the coins become the player's and the
 * popup closes (then its close callback runs).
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
            store.setCoins(store.getCoins() + reward.count);
        }
        dialog.hide(dialog.closeCallback);
    }
}
