package app.dialog;

import app.effect.CoinFlyAction;
import app.game.GameUserStore;
import app.util.AudioManager;
import prefs.PrefsUtil;

import java.util.List;

/**
 * The PK prestige won in a match: each landing icon adds its value to the player's stored prestige
 * and to the prestige tab of the success dialog.
 */
public class PkFlyCallback implements CoinFlyAction.FlyListener {
    public final PkSuccessDialog owner;
    public final List values;

    public PkFlyCallback(PkSuccessDialog owner, List values) {
        this.owner = owner;
        this.values = values;
    }

    @Override
    public void onCoinLanded(int index) {
        AudioManager.playSound("common/sound.coin");
        // values holds one Integer per icon, in the order the icons land.
        int amount = (Integer) values.get(index);
        GameUserStore store = GameUserStore.getInstance();
        // Every landing is saved at once, on top of the stored total, so the prestige already won
        // survives if the match screen closes early.
        PrefsUtil.putInteger(store.settingsPrefs, "pkPrestige", store.getPkPrestige() + amount, true);
        // The tab may be absent.
        if (owner.bonusTab != null) {
            owner.bonusTab.incrCount(amount);
        }
    }
}
