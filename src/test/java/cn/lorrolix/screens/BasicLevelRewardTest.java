/*
 * Opens basic level 1 from the home page's basic grid and plays it on a tile board. One test wins
 * it against a local backend and checks the single star on the device, in the success dialog's
 * coin counter and on the player's backend row. The other test loses every life and checks the
 * continue that is paid in coins. Every wait is a render loop on a condition, so the screen's own
 * actions and dialogs run as they do in play.
 */
package cn.lorrolix.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.BackendTestSupport.call;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.dialog.ShopDialog;
import app.dialog.SuccessDialog;
import app.game.GameUserStore;
import app.leaderboard.MainPageScreen;
import backend.BackendServer;
import bmob.BmobConfig;
import cn.lorrolix.PuzzleGame;
import cn.lorrolix.bmob.entity.SocializeUser;
import dialog.LevelFailDialog;
import prefs.PrefsUtil;
import state.PreviewState;
import support.BackendTestSupport;
import support.UiTestSupport;
import view.PieceItem;

/** Basic level 1 (a tile board) played from the home page: what a win pays, and the coin continue. */
class BasicLevelRewardTest {
    private PuzzleGame game;

    @BeforeEach
    void newPlayer() {
        game = UiTestSupport.startToMenu();
        // Settings are cleared after startToMenu, so each test's level starts from an empty
        // profile.
        GameUserStore.getInstance().settingsPrefs.clear();
        GameUserStore.getInstance().settingsPrefs.flush();
    }

    private TileGameScreen openBasicLevel() {
        UiTestSupport.click(game.getCurrScreen().stage.getRoot().findActor("play"));
        UiTestSupport.renderUntil(game, () -> game.getCurrScreen() instanceof MainScreen);
        UiTestSupport.frame(game);
        UiTestSupport.click(((MainPageScreen) ((MainScreen) game.getCurrScreen()).currPage).basicGrid);
        UiTestSupport.renderUntil(game, () -> game.getCurrScreen() instanceof TileGameScreen);
        UiTestSupport.frame(game);
        return (TileGameScreen) game.getCurrScreen();
    }

    private static <T> List<T> shown(TileGameScreen screen, Class<T> type) {
        return UiTestSupport.findAll(screen.stage.getRoot(), type);
    }

    @Test
    void aWonLevelPaysItsStarOnceLocallyAndOnTheBackend() throws Exception {
        BackendServer server = BackendTestSupport.start();
        try {
            // Saving a blank user on the test backend yields its object id. Writing that id into
            // the local profile and setting logined makes the won star go to that backend row.
            String id = (String) call(cb -> BmobConfig.userService.saveUser(new SocializeUser(), cb)).data;
            GameUserStore store = GameUserStore.getInstance();
            PreviewState profile = store.readGameUser2();
            profile.user.setObjectId(id);
            store.saveUser(profile);
            PrefsUtil.putBoolean(store.settingsPrefs, "logined", true, true);

            TileGameScreen tile = openBasicLevel();
            // A one-slot array lets the lambda remember the last rightItem it tapped.
            Actor[] last = new Actor[1];
            UiTestSupport.renderUntil(game, () -> {
                PieceItem right = tile.stage.getRoot().findActor("rightItem");
                // right differs from last[0] only once a new rightItem actor appears, so each
                // correct piece is tapped exactly once while frames render.
                if (right != null && right != last[0] && right.hasParent()) {
                    last[0] = right;
                    UiTestSupport.click(right);
                }
                return !shown(tile, SuccessDialog.class).isEmpty();
            });
            SuccessDialog dialog = shown(tile, SuccessDialog.class).get(0);
            UiTestSupport.renderUntil(game, () -> dialog.ui.infoGroup.isVisible());
            // Two seconds after the info group shows let the coin counter and the stored stars
            // settle.
            UiTestSupport.renderFor(game, 2);

            assertEquals(1, store.getStars());
            assertEquals(1, dialog.coinCounter.count);
            // The backend row is polled while its star is still null: up to 100 tries 50 ms apart,
            // 5 s in all.
            for (int i = 0; i < 100 && ((SocializeUser) call(cb -> BmobConfig.userService.getUser(id, cb)).data).getStar() == null; i++) {
                Thread.sleep(50);
            }
            assertEquals(1, ((SocializeUser) call(cb -> BmobConfig.userService.getUser(id, cb)).data).getStar());
        } finally {
            // Reset in finally, so later tests neither run logged in nor leave the server up.
            PrefsUtil.putBoolean(GameUserStore.getInstance().settingsPrefs, "logined", false, true);
            server.stop();
        }
    }

    @Test
    void outOfLivesWithoutAnAdContinuesForACoin() {
        TileGameScreen tile = openBasicLevel();
        UiTestSupport.renderUntil(game, () -> {
            for (PieceItem item : tile.queuePieceItems) {
                // Each frame taps the first queue piece that is not the correct one, is on the
                // stage and still has listeners. This repeats until the fail dialog appears.
                if (!"rightItem".equals(item.getName()) && item.hasParent() && !item.getListeners().isEmpty()) {
                    UiTestSupport.click(item);
                    break;
                }
            }
            return !shown(tile, LevelFailDialog.class).isEmpty();
        });
        LevelFailDialog fail = shown(tile, LevelFailDialog.class).get(0);
        // With no coins and no ad offered, the dialog shows the coin cost and hides the ad icon.
        assertTrue(fail.costGroup.isVisible());
        assertFalse(fail.adIcon.isVisible());

        // With zero coins, continue opens the shop and leaves the fail dialog up.
        UiTestSupport.click(fail.continueButton);
        UiTestSupport.frame(game);
        assertFalse(shown(tile, ShopDialog.class).isEmpty());
        assertTrue(fail.hasParent());

        // Setting exactly the price means paying it leaves 0. refreshTopBag makes the top bar read
        // the new amount before myCoinItem is checked.
        GameUserStore.getInstance().setCoins(LevelFailDialog.CONTINUE_PRICE);
        tile.refreshTopBag();
        UiTestSupport.click(fail.continueButton);
        UiTestSupport.renderFor(game, 1);
        assertEquals(0, GameUserStore.getInstance().getCoins());
        assertEquals(0, tile.myCoinItem.count);
        assertFalse(fail.hasParent());
        // maxStars is above zero again and the fail dialog has left, so play has resumed after
        // paying.
        assertTrue(tile.model.maxStars > 0);
    }
}
