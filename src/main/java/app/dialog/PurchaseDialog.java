package app.dialog;

import app.util.UiBinder;
import cn.lorrolix.frame.BaseDialog;

/**
 * Tells the player the cash is not enough to buy an antique; its close button (BaseDialog's
 * "close") hides it.
 */
public class PurchaseDialog extends BaseDialog {

    public PurchaseDialog(boolean showGrayBg) {
        super(showGrayBg);
    }

    @Override
    public void bindUI() {
        // Only the layout is bound; the dialog adds no listeners of its own.
        UiBinder.bind(this, "ui/dialog/not_enough_cash_dialog.xml");
    }
}
