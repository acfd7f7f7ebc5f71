/*
 * Drives a new game from the menu through the PK description screen and into a PK round against a
 * backend that holds one saved opponent, and checks each screen along the way. The backend starts
 * after the menu is reached and stops after the test. Player preferences are cleared, then filled
 * with stars and a played-levels list before any tap, so that the matching step and the star cost
 * see those values. Each UI step is a click, then rendering until the expected screen is current,
 * then one more frame before that screen's actors are read.
 */
package cn.lorrolix.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.BackendTestSupport.call;
import static support.UiTestSupport.click;
import static support.UiTestSupport.findAll;
import static support.UiTestSupport.renderUntil;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import app.dialog.PkMatchingDialog;
import app.game.GameUserStore;
import app.leaderboard.MainPageScreen;
import app.pk.PkSystem;
import backend.BackendServer;
import bmob.BmobConfig;
import cn.lorrolix.PuzzleGame;
import cn.lorrolix.bmob.entity.SocializeUser;
import support.BackendTestSupport;
import support.UiTestSupport;

class PKDescScreenTest {

    /**
     * Started inside the test, after the game reaches its menu, so that the after-each hook can
     * stop it.
     */
    private BackendServer server;

    @AfterEach
    void stopBackend() {
        server.stop();
    }

    @Test
    void tappingPkOpensItsDescriptionWhoseStartMatchesAnOpponentAndStartsARound() throws Exception {
        PuzzleGame game = UiTestSupport.startToMenu();
        server = BackendTestSupport.start();
        // One opponent on the backend, inside every PK prestige band the matching asks for (1..100 to 101..600).
        SocializeUser opponent = new SocializeUser();
        opponent.setDisplayName("Ann");
        opponent.setPkPrestige(100);
        // Blocks until the backend answers the save, so the opponent row exists before matching
        // begins.
        call(cb -> BmobConfig.userService.saveUser(opponent, cb));
        // A player with stars to play, who has played every basic level but the first four (the round picks
        // unplayed ones; the assets hold levels 1..4).
        GameUserStore.getInstance().settingsPrefs.clear();
        GameUserStore.getInstance().setStars(3);
        StringBuilder played = new StringBuilder();
        // Builds "5,6,7,...,1474," with a trailing comma, 1470 entries in all.
        for (int level = 5; level <= 1474; level++) {
            played.append(level).append(',');
        }
        PkSystem.getInstance().preferences.putString("levelsBasic", played.toString());

        click(game.getCurrScreen().findActor("play"));
        renderUntil(game, () -> game.getCurrScreen() instanceof MainScreen);
        // One more frame after the switch, so the main screen's current page is in place before
        // its PK grid is read.
        UiTestSupport.frame(game);
        click(((MainPageScreen) ((MainScreen) game.getCurrScreen()).currPage).pkGrid);
        renderUntil(game, () -> game.getCurrScreen() instanceof PKDescScreen);
        UiTestSupport.frame(game);
        PKDescScreen pk = (PKDescScreen) game.getCurrScreen();
        assertNotNull(pk.ui.centerImage.getDrawable());
        assertNotNull(pk.ui.leftImage.getDrawable());
        assertTrue(pk.myStarCashItem.hasParent());

        click(pk.ui.leftButtonGroup);
        // The tap adds the matching dialog to the description screen's stage, and the first one
        // found is taken.
        PkMatchingDialog matching = findAll(pk.stage.getRoot(), PkMatchingDialog.class).get(0);
        // The opponent group is still hidden right after the tap, before any opponent is known.
        assertFalse(((com.badlogic.gdx.scenes.scene2d.Group) matching.ui.opponentGroup).isVisible());
        // Waits on the dialog's own field rather than on a screen change, so the opponent's name
        // can be checked before the dialog gives way to the round.
        renderUntil(game, () -> matching.opponentUser != null);
        assertEquals("Ann", matching.ui.opponentNameLabel.getText().toString());
        renderUntil(game, () -> game.getCurrScreen() instanceof PKGameScreen);
        UiTestSupport.frame(game);
        PKGameScreen round = (PKGameScreen) game.getCurrScreen();
        assertFalse(round.queuePieceItems.isEmpty());
        // Starting the round spent one of the three stars set above: 3 - 1 = 2.
        assertEquals(2, GameUserStore.getInstance().getStars());
    }
}
