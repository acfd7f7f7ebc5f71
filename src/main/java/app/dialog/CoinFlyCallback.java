package app.dialog;

import app.effect.CoinFlyAction;
import app.game.GameUserStore;
import app.util.AudioManager;

import java.util.List;

/**
 * The star won in a PK match: each landing star is added to the player's stars and to the star tab
 * of the success dialog.
 */
public class CoinFlyCallback implements CoinFlyAction.FlyListener {
    public final PkSuccessDialog owner;
    public final List values;

    public CoinFlyCallback(PkSuccessDialog owner, List values) {
        this.owner = owner;
        this.values = values;
    }

    @Override
    public void onCoinLanded(int index) {
        AudioManager.playSound("common/sound.coin");
        // Each values element must be an Integer, indexed by the landing star's position, or the
        // cast fails.
        int amount = (Integer) values.get(index);
        GameUserStore store = GameUserStore.getInstance();
        // Stars are added even when the dialog has no star tab.
        store.setStars(store.getStars() + amount);
        // A dialog without a star tab only updates the store.
        if (owner.chestTab != null) {
            owner.chestTab.incrCount(amount);
        }
    }
}
