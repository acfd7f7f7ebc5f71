/*
 * Shows the failure dialog for an antique level and turns its four buttons into outcomes. The
 * give-up and quit buttons both close the dialog and pass the level definition and its started
 * flag to i_2.o. The ad button closes the dialog through onClose, but only from the ad flow's
 * success callback. The VIP button opens the VIP purchase dialog on the same stage. initUI uses
 * reward-ad availability to decide which of the give-up and quit buttons is visible, and exactly
 * one of them is.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;

import app.event.EventUi;
import app.game.GameUserStore;
import app.game.MultiTypeHandler;
import app.ui2.DiveFailUi;
import app.util.AudioManager;
import app.util.UiBinder;
import levelData.AntiqueLevelData;
import puzzle.LevelContext;
import androidx.appcompat.widget.i_2;
import prefs.PrefsUtil;

public class AntiqueFailureDialog extends BaseDialog {
    /**
     * Level being played. Its levelDefinition must be an AntiqueLevelData, or the casts in the
     * give-up and quit handlers throw ClassCastException.
     */
    public LevelContext antiqueItem;
    /**
     * Only the ad path hands this to hide. The give-up and quit paths hide with null, so it never
     * runs there, and it may itself be null.
     */
    public Runnable onClose;
    public DiveFailUi layout = new DiveFailUi(0);

    public AntiqueFailureDialog(LevelContext antiqueItem) {
        this.antiqueItem = antiqueItem;
    }

    @Override
    public void bindListeners() {
        this.bindClickListener(layout.giveUpButton, new Runnable() {
            public void run() {
                AudioManager.playSound("common/sound.button.click");
                AntiqueFailureDialog.this.hide(null);
                LevelContext level = AntiqueFailureDialog.this.antiqueItem;
                i_2.o((AntiqueLevelData)level.levelDefinition, level.started);
            }
        });
        this.bindClickListener(layout.quitButton, new Runnable() {
            public void run() {
                AudioManager.playSound("common/sound.button.click");
                AntiqueFailureDialog.this.hide(null);
                LevelContext level = AntiqueFailureDialog.this.antiqueItem;
                i_2.o((AntiqueLevelData)level.levelDefinition, level.started);
            }
        });
        this.bindClickListener(layout.watchAdButton, new Runnable() {
            public void run() {
                AudioManager.playSound("common/sound.button.click");
                // The success Runnable is the second argument and null is the third. The daily
                // "watchAdHeart_" count rises by one, and onClose runs, only from that success
                // callback.
                EventUi.showAdOrFallback(AntiqueFailureDialog.this.getStage(), new Runnable() {
                    public void run() {
                        GameUserStore.getInstance().addTodayCount("watchAdHeart_", 1);
                        AntiqueFailureDialog.this.hide(AntiqueFailureDialog.this.onClose);
                    }
                }, null);
            }
        });
        this.bindClickListener(layout.buyVipButton, new Runnable() {
            public void run() {
                AudioManager.playSound("common/sound.button.click");
                BuyVip2Dialog buyVip2Dialog = (BuyVip2Dialog)(new BuyVip2Dialog()).build(AntiqueFailureDialog.this.getStage());
            }
        });
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/antique_failure_dialog.xml");
    }

    @Override
    public void initUI() {
        this.layout.bindActors(this);
        // The VIP hint is visible only while getOnlineVip2 returns 0.
        this.layout.vipHint.setVisible(MultiTypeHandler.getInstance().getOnlineVip2() == 0);
        // With a reward ad available the player sees watch-ad plus give-up. Otherwise both are
        // hidden and quit is the only way out.
        if (PrefsUtil.isRewardAdAvailable()) {
            this.layout.watchAdButton.setVisible(true);
            this.layout.giveUpButton.setVisible(true);
            this.layout.quitButton.setVisible(false);
        } else {
            this.layout.watchAdButton.setVisible(false);
            this.layout.giveUpButton.setVisible(false);
            this.layout.quitButton.setVisible(true);
        }

        // Recorded on every initUI, whichever branch was taken.
        PrefsUtil.recordDialogShown();
    }
}
