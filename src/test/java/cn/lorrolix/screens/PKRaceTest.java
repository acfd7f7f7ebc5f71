/*
 * Plays whole PK rounds against a saved opponent at 100 prestige, with the player at 10, and
 * checks both endings. A player who taps every right piece reaches the success dialog. A player
 * who never taps loses once the opponent has finished. Each test builds its round through
 * startRace, which seeds the backend and the preferences, drives the UI into the round and keeps
 * the game in a field for later rendering. The asserted numbers follow from this start: 10 becomes
 * 13 on a win and 9 on a loss, and the opponent's 100 becomes 103.
 */
package cn.lorrolix.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.BackendTestSupport.call;
import static support.UiTestSupport.click;
import static support.UiTestSupport.findAll;
import static support.UiTestSupport.frame;
import static support.UiTestSupport.renderFor;
import static support.UiTestSupport.renderUntil;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.dialog.PkFailDialog;
import app.dialog.PkQuitDialog;
import app.dialog.PkSuccessDialog;
import app.game.GameUserStore;
import app.leaderboard.MainPageScreen;
import app.pk.PkSystem;
import app.util2.ActorLayout;
import backend.BackendServer;
import bmob.BmobConfig;
import cn.lorrolix.PuzzleGame;
import cn.lorrolix.bmob.entity.SocializeUser;
import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import support.BackendTestSupport;
import support.UiTestSupport;

class PKRaceTest {

    /**
     * Started in startRace and stopped after each test.
     */
    private BackendServer server;
    /**
     * Set by startRace so the tests can keep rendering the same game.
     */
    private PuzzleGame game;

    @AfterEach
    void stopBackend() {
        server.stop();
    }

    /** From the menu to a round against an opponent of 100 PK prestige (as PKDescScreenTest), player at 10. */
    private PKGameScreen startRace() throws Exception {
        game = UiTestSupport.startToMenu();
        server = BackendTestSupport.start();
        SocializeUser opponent = new SocializeUser();
        opponent.setDisplayName("Ann");
        opponent.setPkPrestige(100);
        call(cb -> BmobConfig.userService.saveUser(opponent, cb));
        GameUserStore.getInstance().settingsPrefs.clear();
        // Clears the PK records, such as succTimes and failTimes, so each test expects exactly one
        // result.
        PkSystem.getInstance().preferences.clear();
        GameUserStore.getInstance().setStars(3);
        // Prestige 10 is the base for the asserted 13 after a win and 9 after a loss.
        GameUserStore.getInstance().settingsPrefs.putInteger("pkPrestige", 10);
        StringBuilder played = new StringBuilder();
        for (int level = 5; level <= 1474; level++) {
            played.append(level).append(',');
        }
        PkSystem.getInstance().preferences.putString("levelsBasic", played.toString());
        click(game.getCurrScreen().findActor("play"));
        renderUntil(game, () -> game.getCurrScreen() instanceof MainScreen);
        frame(game);
        click(((MainPageScreen) ((MainScreen) game.getCurrScreen()).currPage).pkGrid);
        renderUntil(game, () -> game.getCurrScreen() instanceof PKDescScreen);
        frame(game);
        click(((PKDescScreen) game.getCurrScreen()).ui.leftButtonGroup);
        renderUntil(game, () -> game.getCurrScreen() instanceof PKGameScreen);
        frame(game);
        PKGameScreen round = (PKGameScreen) game.getCurrScreen();
        // Lets 1.5 s of the round run before the tests act on it.
        renderFor(game, 1.5f);
        return round;
    }

    /** The opponent's pieces in the round; every basic level (tile, mosaic, jigsaw, polygon) has some. */
    private int totalPieces(PKGameScreen round) {
        // Checks the asset levels 1..4 first, so a level with no pieces fails with its own number.
        for (int level = 1; level <= 4; level++) {
            assertTrue(ActorLayout.getBasicLevel(level).getPieceNum() > 0, "level " + level);
        }
        int pieces = 0;
        // Sums the piece counts over the levels this round actually loaded; the losing test uses
        // the sum as a lower bound on the opponent's time.
        for (BaseLevelDataDefinition level : round.model.tileSet.levelGroup.levels) {
            assertTrue(level.getPieceNum() > 0, level.toString());
            pieces += level.getPieceNum();
        }
        return pieces;
    }

    @Test
    void aFastPlayerWinsIntoTheSuccessDialogWithTheStarAndPrestige() throws Exception {
        PKGameScreen round = startRace();
        // Checks that every level of the round has pieces before the race is played.
        totalPieces(round);
        // The back key (VScreen's Escape/Back answer) opens the quit dialog and closes it again; the race goes on.
        round.back();
        assertEquals(1, findAll(round.stage.getRoot(), PkQuitDialog.class).size());
        round.back();
        renderFor(game, 0.5f);
        assertTrue(findAll(round.stage.getRoot(), PkQuitDialog.class).isEmpty());

        // Tap the right piece of each step (rightItem_<step>) until the success dialog shows.
        while (findAll(round.stage.getRoot(), PkSuccessDialog.class).isEmpty()) {
            renderUntil(game, () -> round.findActor("rightItem_" + round.currStep) != null
                    || !findAll(round.stage.getRoot(), PkSuccessDialog.class).isEmpty());
            Actor right = round.findActor("rightItem_" + round.currStep);
            if (right != null) {
                // Pauses before and after the tap let the piece settle before it is touched and
                // let the placement play out before the next step is looked up.
                renderFor(game, 0.3f);
                click(right);
                renderFor(game, 0.7f);
            }
        }
        // This view is finished in the losing test and not here, so the player ended the race
        // before the opponent did.
        assertFalse(round.playerInfoView.finished);
        PkSuccessDialog dialog = findAll(round.stage.getRoot(), PkSuccessDialog.class).get(0);
        // Five seconds let the dialog finish showing before its bottom group and labels are read.
        renderFor(game, 5);
        assertTrue(dialog.views.bottomGroup.isVisible());
        // A win from 10 gives 10 + 3 = 13. Stars stay at 3, one more than the 2 left after
        // starting a round in the description-screen test.
        assertEquals(13, GameUserStore.getInstance().getPkPrestige());
        assertEquals(3, GameUserStore.getInstance().getStars());
        assertEquals("13", dialog.views.countLabel.getText().toString());
        assertEquals("99", dialog.views.timeLabel.getText().toString());
        assertEquals(1, PkSystem.getInstance().preferences.getInteger("succTimes"));

        // The cups button leads back to the description screen.
        click(dialog.views.cupsButton);
        renderUntil(game, () -> game.getCurrScreen() instanceof PKDescScreen);
    }

    @Test
    void aSlowPlayerLosesIntoTheFailDialogOnceTheOpponentPlacedEveryPiece() throws Exception {
        PKGameScreen round = startRace();
        int pieces = totalPieces(round);
        // Counts frames until the fail dialog appears, capped at 30 * 300 = 9000 frames, which is
        // 300 s at the 30 frames a second the bound below also assumes.
        int frames = 0;
        while (findAll(round.stage.getRoot(), PkFailDialog.class).isEmpty()) {
            assertTrue(frames++ < 30 * 300, "the opponent never finished");
            frame(game);
        }
        // Each piece takes the opponent at least 0.7 x 2.5 s.
        assertTrue(frames >= pieces * 1.75f * 30, frames + " frames for " + pieces + " pieces");
        assertTrue(round.playerInfoView.finished);
        PkFailDialog dialog = findAll(round.stage.getRoot(), PkFailDialog.class).get(0);
        renderFor(game, 2.5f);
        assertTrue(dialog.ui.bottomGroup.isVisible());
        // A loss takes 1 from the player, 10 - 1 = 9, and gives the opponent 3, 100 + 3 = 103. The
        // star spent on the start stays spent, so 2 remain.
        assertEquals(9, GameUserStore.getInstance().getPkPrestige());
        assertEquals("9", dialog.ui.myPkPrestigeLabel.getText().toString());
        assertEquals(103, dialog.opponent.getPkPrestige().intValue());
        assertEquals(1, PkSystem.getInstance().preferences.getInteger("failTimes"));
        assertEquals(2, GameUserStore.getInstance().getStars());

        // Closing the fail dialog returns to the description screen.
        click(dialog.ui.closeButton);
        renderUntil(game, () -> game.getCurrScreen() instanceof PKDescScreen);
    }
}
