package topbag;

import app.game.GameUserStore;

/**
 * The player's stars in the top bar.
 */
public class CoinCounter extends TopBagItem {

    public CoinCounter() {
        // Stars get no "+" button; showAddDialog keeps the do-nothing default.
        super("core/star", false);
    }

    @Override
    public long loadCount() {
        return GameUserStore.getInstance().getStars();
    }
}
