/*
 * Fail dialog of a dive level that offers either an ad-backed continue or a way out, depending on
 * whether reward ads are available. Both exit buttons hide the dialog and then call i_2.r with the
 * level's pieceSet. The ad path counts the watch under a daily key and hides with onClose. The VIP
 * button opens a purchase dialog only for users whose online vip2 value is 0.
 */
package app.dialog;

import androidx.appcompat.widget.i_2;
import app.event.EventUi;
import app.game.GameUserStore;
import app.game.MultiTypeHandler;
import app.ui2.DiveFailUi;
import app.util.AudioManager;
import prefs.PrefsUtil;
import app.util.UiBinder;
import cn.lorrolix.frame.BaseDialog;
import puzzle.LevelContext;

public class DiveGameFailDialog extends BaseDialog {
    public DiveFailUi ui = new DiveFailUi(0);
    public LevelContext cityData;

    public Runnable onClose;

    public DiveGameFailDialog(LevelContext cityData) {
        this.cityData = cityData;
    }

    @Override
    public void bindListeners() {
        // Give-up and quit do the same thing; initUI shows only one of them at a time.
        bindClickListener(ui.giveUpButton, new Runnable() {
            @Override
            public void run() {
                AudioManager.playSound("common/sound.button.click");
                hide(null);
                i_2.r(cityData.pieceSet);
            }
        });
        bindClickListener(ui.quitButton, new Runnable() {
            @Override
            public void run() {
                AudioManager.playSound("common/sound.button.click");
                hide(null);
                i_2.r(cityData.pieceSet);
            }
        });
        bindClickListener(ui.watchAdButton, new Runnable() {
            @Override
            public void run() {
                AudioManager.playSound("common/sound.button.click");
                // onClose is passed to hide only from the ad callback, after the daily
                // watchAdDoubleDivePrestige_ count has risen by one.
                EventUi.showAdOrFallback(getStage(), new Runnable() {
                    @Override
                    public void run() {
                        GameUserStore store = GameUserStore.getInstance();
                        store.addTodayCount("watchAdDoubleDivePrestige_", 1);
                        hide(onClose);
                    }
                }, null);
            }
        });
        bindClickListener(ui.buyVipButton, new Runnable() {
            @Override
            public void run() {
                // With a nonzero vip2 the click does nothing, not even the click sound.
                int vip2 = MultiTypeHandler.getInstance().getOnlineVip2();
                if (vip2 == 0 ) {
                    AudioManager.playSound("common/sound.button.click");
                    BuyVip2Dialog dialog = (BuyVip2Dialog) new BuyVip2Dialog()
                            .build(getStage());
                }

            }
        });
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/dive_game_fail_dialog.xml");
    }

    @Override
    public void initUI() {
        ui.bindActors(this);
        ui.levelLabel.setText("Lv." + cityData.getLevel());
        // The VIP hint shows only while vip2 is 0, the same condition the buy button checks.
        boolean isAdFreePass = MultiTypeHandler.getInstance().getOnlineVip2() != 0;
        ui.vipHint.setVisible(!isAdFreePass);
        // With ads available the player gets Watch Ad plus Give Up, otherwise only Quit, so each
        // branch leaves exactly one exit button visible.
        if (PrefsUtil.isRewardAdAvailable()) {
            ui.watchAdButton.setVisible(true);
            ui.giveUpButton.setVisible(true);
            ui.quitButton.setVisible(false);
        } else {
            ui.watchAdButton.setVisible(false);
            ui.giveUpButton.setVisible(false);
            ui.quitButton.setVisible(true);
        }
        PrefsUtil.recordDialogShown();
    }
}
