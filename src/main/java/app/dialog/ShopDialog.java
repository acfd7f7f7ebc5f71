package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.leaderboard.ShopPage;
import app.util.UiBinder;
import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.frame.GameHolder;
import topbag.CoinItem;

/**
 * The shop as a dialog, for screens without the main screen's shop tab (a player short of coins in a
 * level): the shop page's list with the player's coins above it.
 */
public class ShopDialog extends BaseDialog {
    public Group contentGroup;
    public CoinItem coinItem;
    public ShopPage shopPage;

    public ShopDialog() {
        super();
    }

    public ShopDialog(boolean showGrayBg) {
        super(showGrayBg);
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/shop_dialog.xml");
        contentGroup = findActor("contentGroup");
    }

    @Override
    public void initUI() {
        Group coinGroup = findActor("coinGroup");
        // The counter is created first, because the shop page is given it before it binds and
        // initialises.
        coinItem = new CoinItem(false);
        coinGroup.addActor(coinItem);
        // The shop page belongs to the current screen even when shown in a dialog.
        shopPage = new ShopPage(contentGroup, GameHolder.get().getCurrScreen());
        // Purchases update this counter instead of the main screen's.
        shopPage.coinCounter = coinItem;
        // Same set-up order as a BaseDialog: properties, layout, content, listeners.
        shopPage.initProperties();
        shopPage.bindUI();
        shopPage.initUI();
        shopPage.bindListeners();
        contentGroup.addActor(shopPage);
        // Shown with no callback.
        shopPage.show(null);
    }
}
