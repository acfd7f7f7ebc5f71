package topbag;

import dive.DiveBridge;

/**
 * The player's dive cash (the dive mode's money) in the top bar.
 */
public class DiveCashItem extends TopBagItem {

    public DiveCashItem(boolean showAddButton) {
        super("core/diveCash", showAddButton);
    }

    @Override
    public long loadCount() {
        return DiveBridge.getInstance().getDiveCash();
    }
}
