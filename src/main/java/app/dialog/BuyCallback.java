/*
 * Finishes a VIP subscription purchase started by BuyVipDialog.purchase, which supplies the dialog
 * and product type used when the billing layer reports back. The result is handled on the libGDX
 * render thread. On success it swaps the dialog's buttons for its result view, reports the
 * purchase, stores VIP locally, hides the banner and refreshes the main screen, and for a
 * logged-in user also saves VIP remotely. On failure it shows a message. Both paths then hide the
 * loading image and clear the dialog's purchasing flag.
 */
package app.dialog;

import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.screens.MainScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import java.math.BigDecimal;
import java.util.Currency;

import app.game.DataSubmitter;
import app.game.MultiTypeHandler;
import app.util.Logger;
import prefs.PrefsUtil;
import bmob.BmobConfig;
import services.FBLogger;

/**
 * 购买回调
 */
public class BuyCallback implements LorroLixCallback {
    public final BuyCoinType coinType;
    public final BuyVipDialog dialog;

    public BuyCallback(BuyVipDialog dialog, BuyCoinType coinType) {
        this.dialog = dialog;
        this.coinType = coinType;
    }

    @Override
    public void callback(final CallbackData callbackData) {
        Logger.debug("callback() - callbackData=" + callbackData);

        // postRunnable defers the work to the render thread, where scene2d actors and game state
        // are updated.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                Logger.debug("callback.run() - callbackData.result=" + callbackData.result + ",callbackData=" + callbackData);

                if (callbackData.result) {// 购买成功
                    dialog.vipView.buttonGroup.setVisible(false);
                    dialog.vipView.resultGroup.setVisible(true);

                    // On success the callback data must be a String (or null), or this cast
                    // throws.
                    DataSubmitter.submitPurchase2(coinType, (String)callbackData.data);

                    FBLogger fBLogger = LorroLix.fBLogger;
                    if (fBLogger != null) {
                        // The value is always reported in USD from the product's fixed price, not
                        // from the store's local price.
                        fBLogger.logPurchage(BigDecimal.valueOf(coinType.price), Currency.getInstance("USD"));
                    }

                    // 保存VIP
                    Logger.debug("saveVip()");
                    MultiTypeHandler.getInstance().setVip(1);
                    PrefsUtil.setBannerVisible(false);
                    GameHolder.get().setShowBannerBg(false);
                    VScreen currScreen = GameHolder.get().getCurrScreen();
                    if (currScreen != null && currScreen instanceof MainScreen) {
                        MainScreen screen = (MainScreen) currScreen;
                        screen.refreshButtonsState();
                        screen.refreshBanner();
                    }
                    // Only logged-in users get the remote save; VipSaveCallback receives its
                    // result.
                    if (dialog.vipInfo.logined) {
                        Logger.debug("saveVip - gameUser.isLogined()");
                        BmobConfig.userService.setVip(dialog.vipInfo.user.getObjectId(), 1, new VipSaveCallback(dialog));
                    }
                } else {
                    PrefsUtil.showMessage(LorroLix.localization.getString("vstring/msg_oper_failed"), dialog.getStage());
                }

                ((Image)dialog.vipView.loadingImage).setVisible(false);
                // This runs after either branch, so the plan buttons and close button accept
                // clicks again.
                dialog.purchasing = false;
            }
        });
    }
}
