/*
 * Runs the dive mode end to end: the dive main screen, a dive with a dragged diver and caught
 * boxes, and the dive puzzles those boxes open with their success and discard dialogs. It also
 * covers the countdown stopping when a dive is left, and the boat and dive cash purchases.
 * openDive writes a dive profile straight into the preferences behind DiveBridge before reaching
 * the dive screen, so each test fixes its own dive cash. The first test also starts the local
 * backend and a sign-in; afterEach stops that server and clears the account system property.
 */
package cn.lorrolix.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.UiTestSupport.click;
import static support.UiTestSupport.findAll;
import static support.UiTestSupport.renderFor;
import static support.UiTestSupport.renderUntil;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lorrolix.common.LorroLix;

import app.dialog.BuyDiveCashDialog;
import app.dialog.DiveBoatDialog;
import app.dialog.DiveDiscardDialog;
import app.dialog.DiveSuccessDialog;
import app.game.GameUserStore;
import app.leaderboard.MainPageScreen;
import backend.BackendServer;
import bmob.BmobConfig;
import cn.lorrolix.PuzzleGame;
import cn.lorrolix.bmob.entity.DiveInfo;
import dive.DiveBridge;
import login.LoginServiceImpl;
import model.IndexEntry;
import support.BackendTestSupport;
import support.UiTestSupport;

class DiveModeTest {
    private BackendServer server;

    @AfterEach
    void stop() {
        // server is null in the tests that do not start one.
        if (server != null) server.stop();
        System.clearProperty("gdxfacebook.account");
    }

    /** From the menu to the dive's main screen, with a dive profile holding this much dive cash and the help seen. */
    private static DiveMainScreen openDive(PuzzleGame game, long diveCash) {
        GameUserStore.getInstance().settingsPrefs.clear();
        Preferences diveProfile = (Preferences) DiveBridge.getInstance().delegate;
        diveProfile.clear();
        // The dive profile is cleared and refilled before the dive grid is tapped, so the main
        // screen opens with exactly this diveCash.
        diveProfile.putLong("diveCash", diveCash);
        diveProfile.putBoolean("showHelp", true);
        diveProfile.flush();
        click(game.getCurrScreen().findActor("play"));
        renderUntil(game, () -> game.getCurrScreen() instanceof MainScreen);
        UiTestSupport.frame(game);
        click(((MainPageScreen) ((MainScreen) game.getCurrScreen()).currPage).diveGrid);
        renderUntil(game, () -> game.getCurrScreen() instanceof DiveMainScreen);
        UiTestSupport.frame(game);
        return (DiveMainScreen) game.getCurrScreen();
    }

    /** Wins the dive puzzle on screen and returns its success dialog, once it can be touched. */
    private static DiveSuccessDialog win(PuzzleGame game, BaseGameScreen puzzle) {
        UiTestSupport.frame(game);
        // Taps the correct piece and renders 1.5 s, repeating until the success dialog is on the
        // stage.
        while (findAll(puzzle.stage.getRoot(), DiveSuccessDialog.class).isEmpty()) {
            click(puzzle.stage.getRoot().findActor("rightItem"));
            renderFor(game, 1.5f);
        }
        DiveSuccessDialog success = findAll(puzzle.stage.getRoot(), DiveSuccessDialog.class).get(0);
        // Waits for both the bottom group and isCanTouch, so the caller's taps reach a dialog that
        // accepts them.
        renderUntil(game, () -> success.ui.bottomGroup.isVisible() && success.isCanTouch());
        return success;
    }

    @Test
    void aDiveSteeredAndSurvivedOpensItsBoxesAsDivePuzzlesUpToTheirSuccessDialog() throws Exception {
        PuzzleGame game = UiTestSupport.startToMenu();
        server = BackendTestSupport.start();
        System.setProperty("gdxfacebook.account", "diver");
        DiveMainScreen dive = openDive(game, 1000);
        // The first sign-in saves the dive progress as the player's row and keeps its id in the dive profile.
        LoginServiceImpl login = (LoginServiceImpl) LorroLix.loginService;
        login.platform = LorroLix.LoginPlatform.facebook;
        login.login(data -> { });
        // Frames are rendered until the dive info has an object id. player is then read from the
        // saved profile, to look up the dive info row later.
        renderUntil(game, () -> DiveBridge.getInstance().getDiveInfo().getObjectId() != null);
        String player = GameUserStore.getInstance().readGameUser2().user.getObjectId();
        click(dive.ui.startButton);
        renderUntil(game, () -> game.getCurrScreen() instanceof DiveDivingScreen);
        DiveDivingScreen diving = (DiveDivingScreen) game.getCurrScreen();
        renderUntil(game, () -> diving.diveModel.closed);
        // A finger dragged across the sea moves the diver.
        float x = diving.diver.getX();
        // Screen coordinates: the drag runs leftwards from 240 to 160 at a fixed height, so the
        // diver's x must fall.
        diving.stage.touchDown(240, 200, 0, 0);
        diving.stage.touchDragged(200, 200, 0);
        diving.stage.touchDragged(160, 200, 0);
        diving.stage.touchUp(160, 200, 0, 0);
        assertTrue(diving.diver.getX() < x);
        // Three boxes caught, and the time runs out.
        diving.diveModel.entries.add(new IndexEntry(0L, 30));
        diving.diveModel.entries.add(new IndexEntry(0L, 40));
        diving.diveModel.entries.add(new IndexEntry(0L, 50));
        // Moving timestamp back 600000 ms, ten minutes, makes the dive's time run out within the
        // next frames.
        diving.diveModel.timestamp -= 600000;
        renderUntil(game, () -> diving.stage.getRoot().findActor("open") != null);
        click(diving.stage.getRoot().findActor("open"));
        renderUntil(game, () -> game.getCurrScreen() instanceof BaseGameScreen);
        BaseGameScreen firstPuzzle = (BaseGameScreen) game.getCurrScreen();
        DiveSuccessDialog first = win(game, firstPuzzle);
        assertEquals("1/3", first.ui.stepLabel.getText().toString());
        assertEquals("30", first.ui.cashLabel.getText().toString());
        // The prestige and the star that flew to the top bar are kept.
        assertEquals(1, GameUserStore.getInstance().getDivePrestige());
        assertEquals(1, GameUserStore.getInstance().getStars());
        // Next uploads the dive progress to the player's own row, the only one.
        click(first.ui.next);
        // This local cash, read right after Next, is the value the backend row must reach.
        // waitUntil keeps polling until the row matches.
        long cash = DiveBridge.getInstance().getDiveCash();
        renderUntil(game, () -> game.getCurrScreen() instanceof BaseGameScreen && game.getCurrScreen() != firstPuzzle);
        UiTestSupport.waitUntil(() -> {
            try {
                return cash == ((DiveInfo) BackendTestSupport.call(cb -> BmobConfig.diveInfoService.findDiveInfo(player, cb)).data).getDiveCash();
            } catch (InterruptedException e) {
                // The lambda cannot throw the checked exception, so it is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
        String rows = BackendTestSupport.rest("GET", "URL_DIVE_INFO", "{}", null);
        // Counts the objectId keys in the JSON: one row splits the body into two pieces, so length
        // − 1 is 1. The body doubles as the failure message.
        assertEquals(1, rows.split("\"objectId\"").length - 1, rows);
        BaseGameScreen puzzle = (BaseGameScreen) game.getCurrScreen();
        DiveSuccessDialog success = win(game, puzzle);
        // Discarding the puzzle left asks first; declining (the X) keeps it, confirming gives it up.
        click(success.ui.discard);
        DiveDiscardDialog discard = findAll(puzzle.stage.getRoot(), DiveDiscardDialog.class).get(0);
        renderFor(game, 1);
        click(discard.close);
        renderFor(game, 1);
        assertTrue(findAll(puzzle.stage.getRoot(), DiveDiscardDialog.class).isEmpty());
        assertSame(puzzle, game.getCurrScreen());
        click(success.ui.discard);
        renderFor(game, 1);
        click(findAll(puzzle.stage.getRoot(), DiveDiscardDialog.class).get(0).ui.closeButton);
        // After the confirm, the game goes back to the dive main screen.
        renderUntil(game, () -> game.getCurrScreen() instanceof DiveMainScreen);
    }

    @Test
    void leavingADiveInItsLastSecondsStopsItsCountdown() {
        PuzzleGame game = UiTestSupport.startToMenu();
        DiveMainScreen dive = openDive(game, 1000);
        click(dive.ui.startButton);
        renderUntil(game, () -> game.getCurrScreen() instanceof DiveDivingScreen);
        DiveDivingScreen diving = (DiveDivingScreen) game.getCurrScreen();
        renderUntil(game, () -> diving.diveModel.closed);
        // Three seconds of air left: the tick starts.
        diving.diveModel.timestamp -= (diving.diveModel.version - 3) * 1000L;
        UiTestSupport.frame(game);
        assertNotNull(diving.timeTask);
        // Leaving through the close button must clear timeTask at once, with no frame rendered in
        // between.
        click(diving.ui.closeButton);
        assertNull(diving.timeTask);
    }

    @Test
    void theBoatDialogBuysTheNextBoatWithDiveCashAndChoosesAnOwnedOne() {
        PuzzleGame game = UiTestSupport.startToMenu();
        DiveMainScreen dive = openDive(game, 6000);
        // The top bar's "+" sells 1000 dive cash for a coin; the O2 upgrade after it is paid from the new amount.
        GameUserStore.getInstance().setCoins(1);
        click(dive.myDiveCashItem.addButton);
        renderFor(game, 1);
        BuyDiveCashDialog offers = findAll(dive.stage.getRoot(), BuyDiveCashDialog.class).get(0);
        click(findAll(offers, BuyDiveCashDialog.BuyDiveCashLine.class).get(3).lineUi.buyLabel);
        // Closing waits until the dialog accepts touches again.
        renderUntil(game, offers::isCanTouch);
        click(offers.close);
        renderFor(game, 1);
        click(dive.ui.upgradeButton);
        // 6000 plus the 1000 bought is 7000, so 5900 after the upgrade puts the O2 upgrade at
        // 1100.
        assertEquals(5900L, DiveBridge.getInstance().getDiveCash());
        click(dive.ui.chooseButton);
        renderFor(game, 1);
        DiveBoatDialog boats = findAll(dive.stage.getRoot(), DiveBoatDialog.class).get(0);
        assertEquals(3, boats.boatItems.size());
        assertEquals(3, boats.seaItems.size());
        // 5900 − 900 means the second boat cost 5000, and it becomes the current boat at level 2.
        click(boats.boatItems.get(1).layout.buyButton);
        assertEquals(2, (int) DiveBridge.getInstance().getDiveInfo().getCurrBoatLevel());
        assertEquals(900L, (long) DiveBridge.getInstance().getDiveInfo().getDiveCash());
        // Tapping an owned boat's background selects it at no cost, so the current level drops to
        // 1 while the max level stays 2.
        click(boats.boatItems.get(0).layout.bgImage);
        assertEquals(1, (int) DiveBridge.getInstance().getDiveInfo().getCurrBoatLevel());
        // The third boat costs more than is left: the dive cash shop opens instead; after buying 60000 there,
        // the same price buys the boat.
        GameUserStore.getInstance().setCoins(50);
        click(boats.boatItems.get(2).layout.buyButton);
        renderFor(game, 1);
        BuyDiveCashDialog more = findAll(dive.stage.getRoot(), BuyDiveCashDialog.class).get(0);
        // The buy tapped without enough dive cash opened the shop and left the max level at 2.
        assertEquals(2, (int) DiveBridge.getInstance().getDiveInfo().getMaxBoatLevel());
        click(findAll(more, BuyDiveCashDialog.BuyDiveCashLine.class).get(1).lineUi.buyLabel);
        renderUntil(game, more::isCanTouch);
        click(more.close);
        renderFor(game, 1);
        click(boats.boatItems.get(2).layout.buyButton);
        assertEquals(3, (int) DiveBridge.getInstance().getDiveInfo().getMaxBoatLevel());
        // 900 + 60000 − 40900 puts the third boat at 20000.
        assertEquals(40900L, (long) DiveBridge.getInstance().getDiveInfo().getDiveCash());
    }
}
