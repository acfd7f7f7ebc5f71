/*
 * Handles taps on a boat entry in the dive boat dialog. Buying is possible only in state 3. If the
 * current dive cash covers the boat's total, it spends the cash, re-reads the dive info and raises
 * the maximum boat level to the boat's rank. It then saves, refreshes the tabs and selects the
 * boat. In any other state it plays the coin sound and shows a locked toast above the entry.
 */
package app.dialog;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.dialog.DiveBoatDialog.BoatItem;
import app.util.AudioManager;
import dive.DiveBridge;
import prefs.PrefsUtil;

public class BoatBuyClickListener extends ClickListener {
    public final BoatItem owner;

    public BoatBuyClickListener(BoatItem owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (owner.state == 3) {
            if (owner.dialog.currentBoat.getDiveCash() >= owner.data.total) {
                AudioManager.playSound("common/sound.coin");
                DiveBridge.getInstance().spendDiveCash(owner.data.total);
                // The info is fetched again after spending, so the record that is saved carries
                // the reduced cash instead of the dialog's older copy.
                owner.dialog.currentBoat = DiveBridge.getInstance().getDiveInfo();
                owner.dialog.currentBoat.setMaxBoatLevel(owner.data.rank);
                DiveBridge.getInstance().saveDiveInfo(owner.dialog.currentBoat);
                owner.dialog.refreshTabs();
                owner.dialog.selectBoat(owner.data);
            } else {
                AudioManager.playSound("common/sound.button.click");
                // Not enough cash opens the top-up dialog; its close callback re-reads the dive info
                // and refreshes, so the new cash shows and the next tap sees it.
                BuyDiveCashDialog buyDiveCashDialog = (BuyDiveCashDialog) new BuyDiveCashDialog(true).build(owner.getStage());
                buyDiveCashDialog.setCloseCallback(new Runnable() {
                    @Override
                    public void run() {
                        owner.dialog.currentBoat = DiveBridge.getInstance().getDiveInfo();
                        owner.dialog.refreshTabs();
                    }
                });
            }
        } else {
            AudioManager.playSound("common/sound.coin");
            // The anchor is the entry's centre raised by 30 units, converted to stage coordinates
            // to place the toast over the entry.
            Vector2 pos = owner.localToStageCoordinates(new Vector2(owner.getWidth() / 2, owner.getHeight() / 2 + 30));
            PrefsUtil.showToast("vstring/msg_locked",
                    pos.x, pos.y, 2, owner.getStage());
        }
    }
}
