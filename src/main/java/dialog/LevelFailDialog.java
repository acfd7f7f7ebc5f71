/*
 * Binds the fail layout, then picks one payment path when the UI is set up: when a reward ad is
 * available only the ad icon shows, otherwise only the coin cost shows. The continue button reads
 * that icon's visibility at click time to choose between the ad, spending coins, or opening the
 * shop. The actor fields stay null until bindUI has run, so initUI and bindListeners depend on it.
 */
package dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import app.dialog.ShopDialog;
import app.event.EventUi;
import app.game.GameUserStore;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.UiBinder;
import cn.lorrolix.frame.BaseDialog;
import prefs.PrefsUtil;
import puzzle.LevelContext;

/**
 * The lives of a level ran out: continue (by watching an ad, or for CONTINUE_PRICE coins) runs
 * onContinue; close gives up (the close callback). Layout: ui/dialog/level_fail_dialog.xml
 * (continue, close, adIcon, costGroup).
 */
public class LevelFailDialog extends BaseDialog {

    public static final int CONTINUE_PRICE = 1;

    public LevelContext model;
    public Runnable onContinue;
    public Actor continueButton;
    public Actor adIcon;
    public Actor costGroup;

    public LevelFailDialog(LevelContext model) {
        this.model = model;
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/level_fail_dialog.xml");
        continueButton = findActor("continue");
        adIcon = findActor("adIcon");
        costGroup = findActor("costGroup");
    }

    @Override
    public void initUI() {
        // The ad icon's visibility is the only switch the click handler checks later, so the two
        // payment paths exclude each other.
        boolean byAd = PrefsUtil.isRewardAdAvailable();
        adIcon.setVisible(byAd);
        costGroup.setVisible(!byAd);
        PrefsUtil.recordDialogShown();
    }

    @Override
    public void bindListeners() {
        bindClickListener(continueButton, new Runnable() {
            @Override
            public void run() {
                AudioManager.playSound("common/sound.button.click");
                // The ad path hides the dialog with onContinue only from inside the runnable
                // handed to showAdOrFallback.
                if (adIcon.isVisible()) {
                    EventUi.showAdOrFallback(getStage(), new Runnable() {
                        @Override
                        public void run() {
                            hide(onContinue);
                        }
                    }, null);
                } else if (GameUserStore.getInstance().getCoins() >= CONTINUE_PRICE) {
                    // The check is coins >= CONTINUE_PRICE, so a player with exactly 1 coin can
                    // pay it; the coins are spent before the dialog hides.
                    GameUserStore.getInstance().spendCoins(CONTINUE_PRICE);
                    hide(onContinue);
                } else {
                    // When there are too few coins the dialog is not hidden, so it stays under the
                    // shop and the player can press continue again after buying.
                    Stage stage = getStage();
                    ActorUtil.centerDialog((BaseDialog) new ShopDialog(true).build(stage), stage);
                }
            }
        });
    }
}
