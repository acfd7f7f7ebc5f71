/*
 * Fail dialog shown when a restaurant level runs out of time, with a single OK button. OK hides
 * the dialog and then calls i_2.u with the level's restaurantState. initUI binds the UI actors
 * after the layout file is bound and records the dialog as shown.
 */
package app.dialog;

import androidx.appcompat.widget.i_2;
import app.ui2.RestaurantTimeoutUi;
import app.util.AudioManager;
import prefs.PrefsUtil;
import app.util.UiBinder;
import cn.lorrolix.frame.BaseDialog;
import puzzle.LevelContext;

public class RestaurantTimeoutFailDialog extends BaseDialog {

    public LevelContext cityData;
    public RestaurantTimeoutUi ui = new RestaurantTimeoutUi(1);

    public RestaurantTimeoutFailDialog(LevelContext cityData) {
        this.cityData = cityData;
    }

    @Override
    public void bindListeners() {
        bindClickListener(ui.okButton, new Runnable() {
            @Override
            public void run() {
                AudioManager.playSound("common/sound.button.click");
                // The dialog is hidden before the i_2.u call.
                hide(null);
                i_2.u(cityData.restaurantState);
            }
        });
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/restaurant_timeout_fail_dialog.xml");
    }

    @Override
    public void initUI() {
        ui.bindActors(this);
        PrefsUtil.recordDialogShown();
    }
}
