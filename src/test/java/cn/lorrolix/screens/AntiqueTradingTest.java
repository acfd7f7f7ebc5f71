/*
 * Plays a bought antique to each of its two ends through the shared support helpers. One test
 * places every correct piece until the dealer's trading dialog offers the level's price; the other
 * taps every unlocked piece until the failure dialog appears. Each test starts a new game at the
 * menu with cleared settings preferences. Dialogs are found by searching the game screen's stage
 * tree for the dialog class. The price under test is read from levelStats.timeMillis and compared
 * with the labels and the stored cash.
 */
package cn.lorrolix.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static support.UiTestSupport.click;
import static support.UiTestSupport.findAll;
import static support.UiTestSupport.renderFor;
import static support.UiTestSupport.renderUntil;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import app.dialog.AntiqueFailureDialog;
import app.dialog.AntiqueTradingDialog;
import app.dialog.AntiqueTradingResultDialog;
import app.game.GameUserStore;
import app.game.NumberAbbreviator;
import app.leaderboard.MainPageScreen;
import cn.lorrolix.PuzzleGame;
import support.GdxTestSupport;
import support.UiTestSupport;
import view.PieceItem;

/** An antique bought in the shop, played to its end: sold to the dealer, or lost with the last life. */
class AntiqueTradingTest {
    private PuzzleGame game;

    @BeforeEach
    void newPlayer() {
        GdxTestSupport.start();
        GameUserStore.getInstance().settingsPrefs.clear();
        GameUserStore.getInstance().settingsPrefs.flush();
        game = UiTestSupport.startToMenu();
    }

    /** Buys the shop's first antique (a new player's cash covers it) and waits for its game. */
    private AntiqueGameScreen buyAntique() {
        click(game.getCurrScreen().findActor("play"));
        renderUntil(game, () -> game.getCurrScreen() instanceof MainScreen);
        // The short renderFor after each screen change lets the new screen build its actors before
        // findActor or the item lists are read.
        renderFor(game, 0.1f);
        click(((MainPageScreen) ((MainScreen) game.getCurrScreen()).currPage).antiqueGrid);
        renderUntil(game, () -> game.getCurrScreen() instanceof AntiqueChooseScreen);
        renderFor(game, 0.1f);
        click(((AntiqueChooseScreen) game.getCurrScreen()).antiqueItems.get(0).ui.buy);
        renderUntil(game, () -> game.getCurrScreen() instanceof AntiqueGameScreen);
        renderFor(game, 1);
        return (AntiqueGameScreen) game.getCurrScreen();
    }

    private <T> List<T> dialogs(AntiqueGameScreen screen, Class<T> type) {
        return findAll(screen.stage.getRoot(), type);
    }

    @Test
    void finishedAntiqueIsSoldToTheDealerForItsPrice() {
        AntiqueGameScreen screen = buyAntique();
        // Each pass taps the piece named for the current step, then renders 1.5 s so it settles
        // before currStep is read again. The loop ends once currStep equals the number of right
        // pieces.
        while (screen.currStep < screen.rightPieces.size()) {
            click(screen.stage.getRoot().findActor("rightItem_" + screen.currStep));
            renderFor(game, 1.5f);
        }
        renderUntil(game, () -> !dialogs(screen, AntiqueTradingDialog.class).isEmpty());
        assertNull(screen.infoView.findActor("incrPriceGroup"), "the price changes' labels leave after their action");
        AntiqueTradingDialog trading = dialogs(screen, AntiqueTradingDialog.class).get(0);
        // The price is read only after the level has ended and the trading dialog is up, so it is
        // the final value the dialog shows.
        long price = screen.model.stage.levelStats.timeMillis;
        assertEquals(NumberAbbreviator.abbreviate(price), trading.ui.secondaryLabel.getText().toString());
        // Cash is read before selling, so the gain can be checked as exactly the price.
        long cash = GameUserStore.getInstance().getCash();

        click(trading.ui.sellButton);
        renderUntil(game, () -> !dialogs(screen, AntiqueTradingResultDialog.class).isEmpty());
        AntiqueTradingResultDialog result = dialogs(screen, AntiqueTradingResultDialog.class).get(0);
        assertEquals(NumberAbbreviator.abbreviate(price), result.ui.cashLabel.getText().toString());
        renderUntil(game, () -> result.ui.bottomGroup.isVisible());
        // The cash check waits until the bottom group shows, plus half a second, giving the payout
        // time to be stored.
        renderFor(game, 0.5f);
        assertEquals(cash + price, GameUserStore.getInstance().getCash());

        click(result.ui.next);
        renderUntil(game, () -> game.getCurrScreen() instanceof AntiqueChooseScreen);
        renderFor(game, 0.1f);
        // The shop's cash label is expected to show the new total abbreviated by the same
        // NumberAbbreviator the dialogs use.
        assertEquals(NumberAbbreviator.abbreviate(cash + price),
                ((AntiqueChooseScreen) game.getCurrScreen()).myCashItem.countLabel.getText().toString());
    }

    @Test
    void losingBothLivesShowsTheFailureAndItsCloseLeavesForTheShop() {
        AntiqueGameScreen screen = buyAntique();
        // A copy is iterated because tapping can change queuePieceItems. Locked pieces are
        // skipped, and the test expects these taps to use up both lives, which shows as maxStars
        // 0.
        for (PieceItem item : List.copyOf(screen.queuePieceItems)) {
            if (!item.piece.isLocked()) {
                click(item);
            }
        }
        assertEquals(0, screen.model.maxStars);
        renderUntil(game, () -> !dialogs(screen, AntiqueFailureDialog.class).isEmpty());
        renderFor(game, 0.5f);
        click(dialogs(screen, AntiqueFailureDialog.class).get(0).close);
        renderUntil(game, () -> game.getCurrScreen() instanceof AntiqueChooseScreen);
    }
}
