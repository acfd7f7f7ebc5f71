package topbag;

import app.game.GameUserStore;
import callee.CalleeHandler;
import cn.lorrolix.screens.MainScreen;

/**
 * The player's coins in the top bar. Its "+" opens the shop page of the main screen.
 */
public class CoinItem extends TopBagItem {

    public CoinItem(boolean showAddButton) {
        super("core/coin", showAddButton);
    }

    @Override
    public long loadCount() {
        return GameUserStore.getInstance().getCoins();
    }

    /**
     * Navigates to the shop page instead of opening a dialog, so closeDialogCallback never runs
     * for coins.
     */
    @Override
    public void showAddDialog() {
        CalleeHandler.navigateHome(MainScreen.PAGE_SHOP);
    }
}
