/*
 * Plays restaurant orders from a new player's state. One test serves every dish and checks the
 * score and the stored progress; the other lets the timer run out and plays the order again.
 * playAnOrder clears both the settings and the restaurant progress, walks from the menu to the
 * order list and starts the shortest order that needs no ad. Both tests then read the running
 * order's parameters from the screen's model to know what to expect.
 */
package cn.lorrolix.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.UiTestSupport.click;
import static support.UiTestSupport.findAll;
import static support.UiTestSupport.frame;
import static support.UiTestSupport.renderFor;
import static support.UiTestSupport.renderUntil;

import org.junit.jupiter.api.Test;

import app.dialog.RestaurantTimeoutFailDialog;
import app.game.GameUserStore;
import app.leaderboard.MainPageScreen;
import cn.lorrolix.PuzzleGame;
import dialogs.RestaurantSuccessDialog;
import restaurant.ProgressStore;
import support.UiTestSupport;
import view.PieceItem;

class RestaurantOrderTest {

    /** A new player goes from the menu to the restaurant and plays the shortest order that needs no ad. */
    private static RestaurantGameScreen playAnOrder(PuzzleGame game) {
        GameUserStore.getInstance().settingsPrefs.clear();
        ProgressStore.getInstance().prefs.clear();
        click(game.getCurrScreen().findActor("play"));
        renderUntil(game, () -> game.getCurrScreen() instanceof MainScreen);
        frame(game);
        click(((MainPageScreen) ((MainScreen) game.getCurrScreen()).currPage).restaurantGrid);
        renderUntil(game, () -> game.getCurrScreen() instanceof RestaurantOrderChooseScreen);
        frame(game);
        // Keeps the no-ad order with the fewest seconds; on a tie the first one listed stays
        // chosen, and if every order needs an ad, shortest is still null.
        RestaurantOrderChooseScreen.OrderItem shortest = null;
        for (RestaurantOrderChooseScreen.OrderItem item : ((RestaurantOrderChooseScreen) game.getCurrScreen()).orderItems) {
            if (!item.order.params.needsAd && (shortest == null || item.order.params.seconds < shortest.order.params.seconds)) {
                shortest = item;
            }
        }
        click(shortest.ui.confirmButton);
        renderUntil(game, () -> game.getCurrScreen() instanceof RestaurantGameScreen);
        frame(game);
        return (RestaurantGameScreen) game.getCurrScreen();
    }

    @Test
    void servingEveryDishShowsTheScoreAndRecordsTheDishesForTheNextOrders() {
        PuzzleGame game = UiTestSupport.startToMenu();
        RestaurantGameScreen screen = playAnOrder(game);
        // Read before play, since the expected score and dish ids come from the order's own
        // parameters.
        int[] dishes = screen.model.restaurantState.params.dishIds;
        String score = screen.model.restaurantState.params.displayName;
        // Each frame taps the right piece of the current step if it exists, and the loop stops
        // once the success dialog shows; currStep is read again on every frame.
        renderUntil(game, () -> {
            PieceItem right = screen.stage.getRoot().findActor("rightItem_" + screen.currStep);
            if (right != null) {
                click(right);
            }
            return !findAll(screen.stage.getRoot(), RestaurantSuccessDialog.class).isEmpty();
        });
        RestaurantSuccessDialog dialog = findAll(screen.stage.getRoot(), RestaurantSuccessDialog.class).get(0);
        assertEquals(score, dialog.scoreLabel.getText().toString());
        // The shown score is the order's displayName, and that same text, parsed as a long, must
        // equal the player's stored score.
        assertEquals(Long.parseLong(score), GameUserStore.getInstance().getScore());

        // Three seconds for the dialog before its ok button is tapped.
        renderFor(game, 3);
        click(dialog.okButton);
        renderUntil(game, () -> game.getCurrScreen() instanceof RestaurantOrderChooseScreen);
        frame(game);
        // Back on the list, four orders are offered.
        assertEquals(4, ((RestaurantOrderChooseScreen) game.getCurrScreen()).orderItems.size());
        for (int dish : dishes) {
            // Every dish of the served order is now among the finished levels returned for 1.
            assertTrue(ProgressStore.getInstance().getFinishedLevels(1).contains(dish));
        }
    }

    @Test
    void runningOutOfTimeShowsTheTimeOutWhoseOkPlaysTheOrderAgain() {
        PuzzleGame game = UiTestSupport.startToMenu();
        RestaurantGameScreen screen = playAnOrder(game);
        // Renders two seconds past the order's limit so the time-out dialog is open.
        renderFor(game, screen.model.restaurantState.params.seconds + 2);
        RestaurantTimeoutFailDialog dialog = findAll(screen.stage.getRoot(), RestaurantTimeoutFailDialog.class).get(0);
        click(dialog.ui.okButton);
        // Waits for a new game screen, not the timed-out one, since ok starts the order again on a
        // fresh screen.
        renderUntil(game, () -> game.getCurrScreen() instanceof RestaurantGameScreen && game.getCurrScreen() != screen);
        renderFor(game, 1.5f);
        // After 1.5 s the new screen's info view is active, so the repeated order is running.
        assertTrue(((RestaurantGameScreen) game.getCurrScreen()).infoView.active);
    }
}
