/*
 * Checks that the first sign-in from the menu leads to a single first-login reward of 5 coins, and
 * that no later entry shows it again. Before each test the Gdx test backend is started and the
 * saved settings are cleared. The system property gdxfacebook.account is set, and the after-step
 * removes it and clears the settings again. The connect helper clicks Connect, then Facebook in
 * the login dialog, and waits for the main screen. The tap helper sends real touch events through
 * the stage, so an actor that is not touchable gets nothing.
 */
package app.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.UiTestSupport.click;
import static support.UiTestSupport.findAll;
import static support.UiTestSupport.renderFor;
import static support.UiTestSupport.renderUntil;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import app.game.GameUserStore;
import backend.BackendServer;
import cn.lorrolix.PuzzleGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.screens.MainScreen;
import cn.lorrolix.screens.MenuScreen;
import support.BackendTestSupport;
import support.GdxTestSupport;
import support.UiTestSupport;

/** The first-login reward: Connect on the menu signs in, and the main screen gives the 5 coins once. */
class RewardDialog2Test {
    private BackendServer server;

    @BeforeEach
    void freshProfile() {
        GdxTestSupport.start();
        GameUserStore.getInstance().settingsPrefs.clear();
        GameUserStore.getInstance().settingsPrefs.flush();
        System.setProperty("gdxfacebook.account", "rewardee");
    }

    @AfterEach
    void stop() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("gdxfacebook.account");
        GameUserStore.getInstance().settingsPrefs.clear();
        GameUserStore.getInstance().settingsPrefs.flush();
    }

    /** Connect on the menu, then Facebook in the sign-in dialog; returns the main screen it leads to. */
    private static MainScreen connect(PuzzleGame game) {
        // Waits for the menu, then renders one more frame so its actors exist at their places
        // before the clicks.
        renderUntil(game, () -> game.getCurrScreen() instanceof MenuScreen);
        game.render();
        VScreen menu = game.getCurrScreen();
        click(menu.findActor("connect"));
        click(findAll(menu.stage.getRoot(), LoginRewardDialog.class).get(0).findActor("facebook"));
        renderUntil(game, () -> game.getCurrScreen() instanceof MainScreen);
        renderFor(game, 1);
        return (MainScreen) game.getCurrScreen();
    }

    /** A tap through the stage's input, which skips actors that are not touchable (unlike firing at the actor). */
    private static void tap(Actor actor) {
        Stage stage = actor.getStage();
        // The actor's centre goes from local to stage to screen coordinates, because
        // Stage.touchDown takes screen coordinates and hits whatever touchable actor is there.
        Vector2 at = stage.stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        stage.touchDown((int) at.x, (int) at.y, 0, 0);
        stage.touchUp((int) at.x, (int) at.y, 0, 0);
    }

    @Test
    void theFirstSignInGivesFiveCoinsOnce() throws Exception {
        PuzzleGame game = UiTestSupport.startToMenu();
        server = BackendTestSupport.start();
        GameUserStore store = GameUserStore.getInstance();

        MainScreen main = connect(game);
        List<RewardDialog2> dialogs = findAll(main.stage.getRoot(), RewardDialog2.class);
        // Exactly one reward dialog.
        assertEquals(1, dialogs.size());
        RewardDialog2 dialog = dialogs.get(0);
        assertEquals(LorroLix.localization.getString("vstring/title_first_login_reward"),
                ((Label) dialog.holder.extra).getText().toString());
        // The reward dialog's coin actors are created over time; this waits until there is one.
        renderUntil(game, () -> dialog.coinActors.size() == 1);
        long coins = store.getCoins();
        // Two taps in a row: the total checked below allows only one payment of 5.
        tap(dialog.findActor("receive"));
        tap(dialog.findActor("receive"));
        // Waits until the dialog has left the stage, then renders one more second before the coins
        // are read.
        renderUntil(game, () -> !dialog.hasParent());
        renderFor(game, 1);
        assertEquals(coins + 5, store.getCoins());

        // Entering again, by Play and by a second sign-in, shows no reward.
        game.goScreen(MenuScreen.class);
        renderUntil(game, () -> game.getCurrScreen() instanceof MenuScreen);
        game.render();
        click(game.getCurrScreen().findActor("play"));
        // A new MainScreen instance is required, so the screen from the first sign-in does not
        // satisfy the wait.
        renderUntil(game, () -> game.getCurrScreen() instanceof MainScreen && game.getCurrScreen() != main);
        renderFor(game, 1);
        assertTrue(findAll(game.getCurrScreen().stage.getRoot(), RewardDialog2.class).isEmpty());
        assertEquals(coins + 5, store.getCoins());
        game.goScreen(MenuScreen.class);
        // A second sign-in through Connect must not show the reward either.
        MainScreen again = connect(game);
        assertTrue(findAll(again.stage.getRoot(), RewardDialog2.class).isEmpty());
    }
}
