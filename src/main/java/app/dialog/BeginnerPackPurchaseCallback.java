/*
 * Receives the result of the beginner pack purchase and handles it inside Gdx.app.postRunnable, so
 * the stores and actors are changed on the render thread whatever thread delivers the answer. On
 * success it records the pack as bought, adds the pack's coin count and submits the purchase with
 * its order data, then runs BuySuccessRunnable. On failure it restores the buy button, hides the
 * pending image and shows a failure message.
 */
package app.dialog;

import cn.lorrolix.entities.BuyCoinType;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import app.game.DataSubmitter;
import app.game.GameUserStore;
import app.ui.ButtonActor;
import prefs.PrefsUtil;

/**
 * The beginner pack dialog's purchase answer, on the render thread: when paid, the pack is recorded as
 * bought and its coins given, then BuySuccessRunnable ends the purchase; otherwise the buy button comes back.
 */
public class BeginnerPackPurchaseCallback implements LorroLixCallback {
    public final BeginnerPackDialog dialog;

    public BeginnerPackPurchaseCallback(BeginnerPackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void callback(final CallbackData callbackData) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (callbackData.result) {
                    BeginnerPackDialog.grantBeginnerPack();
                    GameUserStore store = GameUserStore.getInstance();
                    store.setCoins(store.getCoins() + BuyCoinType.beginnerPack.count);
                    // callbackData.data is cast straight to String as the purchase's order data,
                    // so it must be a String or null here.
                    DataSubmitter.submitPurchase2(BuyCoinType.beginnerPack, (String) callbackData.data);
                    new BuySuccessRunnable(dialog).run();
                } else {
                    ((ButtonActor) dialog.views.secondaryObject).background.setColor(Color.WHITE);
                    ((ButtonActor) dialog.views.secondaryObject).setTouchable(Touchable.enabled);
                    ((Image) dialog.views.clipChainer).setVisible(false);
                    // Clearing purchasing and re-enabling touch lets the player start another
                    // purchase attempt.
                    dialog.purchasing = false;
                    dialog.setCanTouch(true);
                    PrefsUtil.showMessage(LorroLix.localization.getString("vstring/msg_buy_failed"), dialog.getStage());
                }
            }
        });
    }
}
