package topbag;

import app.game.GameUserStore;

/**
 * The player's cash (the antique mode's money) in the top bar.
 */
public class CashItem extends TopBagItem {

    public CashItem(boolean showAddButton) {
        super("core/cash", showAddButton);
    }

    @Override
    public long loadCount() {
        return GameUserStore.getInstance().getCash();
    }
}
