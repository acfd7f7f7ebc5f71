/*
 * Redeems a code stored on a local backend twice through the redeem dialog. The helper builds the
 * dialog on the current screen and renders a second so it settles. It then feeds the code through
 * the same input listener the text prompt uses, checks the label shows it, and clicks submit. The
 * first try must add the code's coins and show the success group. The second try with the same id
 * must be refused with the expired message and leave the coins as they were.
 */
package app.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.BackendTestSupport.call;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import app.game.GameUserStore;
import app.ui.ButtonActor;
import backend.BackendServer;
import bmob.BmobConfig;
import cn.lorrolix.PuzzleGame;
import cn.lorrolix.bmob.entity.RedeemCode;
import support.BackendTestSupport;
import support.UiTestSupport;

class RedeemCodeDialogTest {
    private BackendServer server;

    @AfterEach
    void stopBackend() {
        server.stop();
    }

    /** Opens the redeem dialog, types the code as the text prompt would, and sends it. */
    private static RedeemCodeDialog redeem(PuzzleGame game, String code) {
        RedeemCodeDialog dialog = new RedeemCodeDialog().build(game.getCurrScreen().stage);
        UiTestSupport.renderFor(game, 1f);
        new RedeemCodeInputListener(dialog).input(code);
        UiTestSupport.frame(game);
        assertEquals(code, ((Label) dialog.redeemPanel.codeInput).getText().toString());
        UiTestSupport.click((ButtonActor) dialog.redeemPanel.submitButton);
        return dialog;
    }

    @Test
    void aStoredCodePaysItsCoinsOnceAndTheSecondTryIsRefused() throws Exception {
        PuzzleGame game = UiTestSupport.startToMenu();
        server = BackendTestSupport.start();
        RedeemCode code = new RedeemCode();
        code.setCoin(50);
        code.setValid(1);
        code.setIsPublic(0);
        // The code's object id on the backend is what the player types.
        String id = (String) call(cb -> BmobConfig.redeemService.saveRedeemCode(code, cb)).data;
        // Starting from 7 coins, the code's 50 give the 57 checked below.
        GameUserStore.getInstance().setCoins(7);

        RedeemCodeDialog first = redeem(game, id);
        UiTestSupport.renderUntil(game, () -> ((Group) first.redeemPanel.successGroup).isVisible());
        assertEquals(57, GameUserStore.getInstance().getCoins());
        // The ticket tab's count shows the new total too.
        assertEquals(57, first.ticketTab.count);
        assertEquals(LorroLix.localization.format("vstring/msg_redeem_success", "50"),
                ((Label) first.redeemPanel.messageLabel).getText().toString());

        RedeemCodeDialog second = redeem(game, id);
        String refused = LorroLix.localization.getString("vstring/msg_redeem_code_expired");
        // The refusal is asynchronous; frames are rendered until some actor on the screen shows
        // the localized expired message.
        UiTestSupport.renderUntil(game, () -> UiTestSupport.shows(game.getCurrScreen(), refused));
        assertTrue(((ButtonActor) second.redeemPanel.submitButton).isVisible());
        assertFalse(((Group) second.redeemPanel.successGroup).isVisible());
        // Still 57: the refused try pays nothing.
        assertEquals(57, GameUserStore.getInstance().getCoins());
    }
}
