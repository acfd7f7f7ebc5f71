package cn.lorrolix.screens;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.UiTestSupport.click;
import static support.UiTestSupport.findAll;
import static support.UiTestSupport.renderFor;
import static support.UiTestSupport.renderUntil;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.dialog.DiveHelpDialog;
import app.game.GameUserStore;
import app.leaderboard.MainPageScreen;
import cn.lorrolix.PuzzleGame;
import dive.DiveBridge;
import support.UiTestSupport;

class DiveMainScreenTest {

    @Test
    void tappingDiveOpensTheDiveMainScreenWhoseStartBeginsADive() {
        PuzzleGame game = UiTestSupport.startToMenu();
        GameUserStore.getInstance().settingsPrefs.clear();
        // A fresh dive profile: 1000 dive cash, the first boat, sea and O2 level; the help not seen yet.
        Preferences diveProfile = (Preferences) DiveBridge.getInstance().delegate;
        diveProfile.clear();
        diveProfile.flush();

        click(game.getCurrScreen().findActor("play"));
        renderUntil(game, () -> game.getCurrScreen() instanceof MainScreen);
        UiTestSupport.frame(game);
        click(((MainPageScreen) ((MainScreen) game.getCurrScreen()).currPage).diveGrid);
        renderUntil(game, () -> game.getCurrScreen() instanceof DiveMainScreen);
        UiTestSupport.frame(game);
        DiveMainScreen dive = (DiveMainScreen) game.getCurrScreen();
        // The sea, a boat and an O2 level are all shown from the fresh profile's defaults.
        assertNotNull(dive.ui.seaImage.getDrawable());
        assertTrue(dive.ui.boatGroup.hasChildren());
        assertTrue(dive.ui.o2Label.getText().toString().startsWith("Lv."));

        click(dive.ui.startButton);
        renderUntil(game, () -> game.getCurrScreen() instanceof DiveDivingScreen);
        UiTestSupport.frame(game);
        DiveDivingScreen diving = (DiveDivingScreen) game.getCurrScreen();
        assertTrue(diving.diver.hasParent());
        // At least one item, so the first one's height can be compared below.
        assertTrue(diving.items.size() > 0);
        // The first dive shows the help; closing it starts the "2, 1, Go" countdown, then the sea rises.
        renderFor(game, 1);
        click((Actor) findAll(diving.stage.getRoot(), DiveHelpDialog.class).get(0).content.closeButton);
        // The first item's y is read only after diveModel.closed, so the single frame that follows
        // must raise it.
        renderUntil(game, () -> diving.diveModel.closed);
        float y = diving.items.get(0).getY();
        UiTestSupport.frame(game);
        assertTrue(diving.items.get(0).getY() > y);
    }
}
