package topbag;

import app.dialog.BuyDiveCashDialog;
import dive.DiveBridge;

/**
 * The player's dive cash (the dive mode's money) in the top bar. Its "+" opens the dive cash offers.
 */
public class DiveCashItem extends TopBagItem {

    public DiveCashItem(boolean showAddButton) {
        super("core/diveCash", showAddButton);
    }

    @Override
    public long loadCount() {
        // Unlike the other counters here, this amount comes from DiveBridge, not GameUserStore.
        return DiveBridge.getInstance().getDiveCash();
    }

    /**
     * closeDialogCallback is passed to the dive cash dialog, so the owner can refresh when it
     * closes.
     */
    @Override
    public void showAddDialog() {
        ((BuyDiveCashDialog) new BuyDiveCashDialog(true).build(getStage())).setCloseCallback(closeDialogCallback);
    }
}
