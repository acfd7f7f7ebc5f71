package view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.dialog.NotEnoughCoinsDialog;
import app.event.EventUi;
import app.game.GameUserStore;
import app.util.AudioManager;
import app.util.UiBinder;
import prefs.PrefsUtil;
import puzzle.LevelContext;

/**
 * The boosters of a level: a hint (places the right piece), paid with HINT_PRICE coins or, while a
 * rewarded ad can be asked for, by watching one; and a free rotation of the queued pieces, shown
 * for levels whose pieces come rotated. Layout: template boosterView (hintByAdGroup with hintByAd,
 * hintByCoinGroup with hintByCoin, rotateGroup with rotate).
 */
public class BoosterView2 extends Group {

    /**
     * One coin per hint; the coin check and the idle reminder both use this price.
     */
    public static final int HINT_PRICE = 1;

    public LevelContext model;
    public Group hintByAdGroup;
    public Group hintByCoinGroup;
    public Group rotateGroup;
    public Actor hintByAd;
    public Actor hintByCoin;
    public Actor rotate;

    /** Gives the hint. */
    public Runnable onHint;
    /** Rotates the queued pieces. */
    public Runnable onRotate;
    /** The coins changed. */
    public Runnable onRefresh;
    /** Set by the PK screen for its boosters. */
    public boolean pkMode;

    public BoosterView2(LevelContext model) {
        this.model = model;
        UiBinder.bind(this, "boosterView");
        hintByAdGroup = findActor("hintByAdGroup");
        hintByCoinGroup = findActor("hintByCoinGroup");
        rotateGroup = findActor("rotateGroup");
        hintByAd = findActor("hintByAd");
        hintByCoin = findActor("hintByCoin");
        rotate = findActor("rotate");
        // Levels with difficulty 0 have no rotated pieces, so the rotate booster is hidden for
        // them.
        rotateGroup.setVisible(model.levelDefinition.getDifficulty() > 0);
        bindListeners();
        // Decides which of the two hint groups is shown at start.
        refresh();
    }

    private void bindListeners() {
        hintByCoin.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                GameUserStore store = GameUserStore.getInstance();
                // The coins are checked before any are spent: with 0 coins, the dialog opens and
                // no hint is given.
                if (store.getCoins() < HINT_PRICE) {
                    NotEnoughCoinsDialog dialog = (NotEnoughCoinsDialog) new NotEnoughCoinsDialog(true).build(getStage());
                    if (dialog != null) {
                        // onRefresh runs when the dialog closes, so coins bought there show up in
                        // the booster.
                        dialog.setCloseCallback(onRefresh);
                    }
                    return;
                }
                // Spend, then refresh, then hint: the coins are updated before the hint plays.
                store.spendCoins(HINT_PRICE);
                run(onRefresh);
                run(onHint);
            }
        });
        hintByAd.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                // The ad path spends no coins; onHint is handed to EventUi.showAdOrFallback
                // instead of running here.
                EventUi.showAdOrFallback(getStage(), onHint, null);
            }
        });
        rotate.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                // Rotation is free: no coin check and no spending.
                run(onRotate);
            }
        });
    }

    /** Shows the ad hint while a rewarded ad can be asked for, else the paid one. */
    public void refresh() {
        // Exactly one hint group is visible at a time.
        boolean byAd = PrefsUtil.isRewardAdAvailable();
        hintByAdGroup.setVisible(byAd);
        hintByCoinGroup.setVisible(!byAd);
    }

    /**
     * The idle reminder: when a hint can be had (by ad, or with enough coins), pulses it and
     * answers true; else false.
     */
    public boolean isBoosterActive() {
        // Reads the ad group's visibility, so it follows the last refresh. With no ad and fewer
        // than HINT_PRICE coins, the answer is false and nothing pulses.
        Group hint = hintByAdGroup.isVisible() ? hintByAdGroup
                : GameUserStore.getInstance().getCoins() >= HINT_PRICE ? hintByCoinGroup : null;
        if (hint == null) {
            return false;
        }
        // Centring the origin makes the pulse scale about the middle, not the bottom-left corner.
        hint.setOrigin(hint.getWidth() / 2, hint.getHeight() / 2);
        // Two pulses of 0.4 s each, 0.8 s in all.
        hint.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1, 1, 0.2f),
                Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1, 1, 0.2f)));
        return true;
    }

    /**
     * Callbacks that were not set are skipped.
     */
    private static void run(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }
}
