package topbag;

import app.game.GameUserStore;

/**
 * The player's prestige (earned by selling antiques) in the top bar.
 */
public class PrestigeItem extends TopBagItem {

    public PrestigeItem() {
        // Earned by selling antiques, so there is no "+" button and showAddDialog is never
        // reached.
        super("core/prestige", false);
    }

    @Override
    public long loadCount() {
        return GameUserStore.getInstance().getPrestige();
    }
}
