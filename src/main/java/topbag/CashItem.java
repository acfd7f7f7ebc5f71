package topbag;

import app.dialog.PurchaseDialog;
import app.game.GameUserStore;

/**
 * The player's cash (the antique mode's money) in the top bar. Its "+" opens the cash purchase dialog.
 */
public class CashItem extends TopBagItem {

    public CashItem(boolean showAddButton) {
        super("core/cash", showAddButton);
    }

    @Override
    public long loadCount() {
        return GameUserStore.getInstance().getCash();
    }

    /**
     * closeDialogCallback is handed to the purchase dialog, so the owner can refresh after it
     * closes.
     */
    @Override
    public void showAddDialog() {
        ((PurchaseDialog) new PurchaseDialog(true).build(getStage())).setCloseCallback(closeDialogCallback);
    }
}
