/*
 * Starts the game with the debug property set, reaches the home page, and opens the debug level
 * lists by long presses. A long press on the basic grid leads to the full basic level list; one on
 * the banner leads to the mode chooser. A tapped entry must start a game screen of the expected
 * class and level. afterEach turns debug off both in the config properties and in GameConfig, and
 * clears the preferences held by TaggedHolder.
 */
package cn.lorrolix.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.game.TaggedHolder;
import app.leaderboard.MainPageScreen;
import app.util.ConfigManager;
import cn.lorrolix.PuzzleGame;
import config.GameConfig;
import support.GdxTestSupport;
import support.UiTestSupport;

/** With debug=true in config.properties, long presses open the level lists, and a tapped level starts. */
class DebugLevelListTest {

    @AfterEach
    void debugOff() {
        ConfigManager.getInstance().properties.setProperty("debug", "false");
        GameConfig.debug = false;
        Preferences abTest = (Preferences) TaggedHolder.getInstance().value;
        abTest.clear();
        abTest.flush();
    }

    /** A start whose config.properties says debug=true, on to the home page. */
    private static PuzzleGame startInDebug() {
        GdxTestSupport.start();
        // The property is set before startToMenu, so the game reads debug=true while it starts.
        ConfigManager.getInstance().properties.setProperty("debug", "true");
        PuzzleGame game = UiTestSupport.startToMenu();
        UiTestSupport.click(game.getCurrScreen().findActor("play"));
        UiTestSupport.renderUntil(game, () -> game.getCurrScreen() instanceof MainScreen);
        UiTestSupport.frame(game);
        return game;
    }

    private static MainPageScreen home(PuzzleGame game) {
        return (MainPageScreen) ((MainScreen) game.getCurrScreen()).currPage;
    }

    /** A finger held on the actor until the screen changes to screenClass. */
    private static void longPress(PuzzleGame game, Actor actor, Class<?> screenClass) {
        // Only touchDown is sent, with no touchUp, so the press stays held while frames run until
        // the long press changes the screen.
        Vector2 at = actor.localToStageCoordinates(new Vector2(10, 10));
        InputEvent down = new InputEvent();
        down.setType(InputEvent.Type.touchDown);
        down.setStage(actor.getStage());
        down.setStageX(at.x);
        down.setStageY(at.y);
        actor.fire(down);
        UiTestSupport.renderUntil(game, () -> screenClass.isInstance(game.getCurrScreen()));
        UiTestSupport.frame(game);
    }

    private static BaseGameScreen play(PuzzleGame game, Actor level) {
        UiTestSupport.click(level);
        UiTestSupport.renderUntil(game, () -> game.getCurrScreen() instanceof BaseGameScreen);
        return (BaseGameScreen) game.getCurrScreen();
    }

    @Test
    void theBasicListHoldsEveryLevelAndStartsTheOneTapped() {
        PuzzleGame game = startInDebug();
        longPress(game, home(game).basicGrid, BasicLevelScreen.class);
        BasicLevelScreen list = (BasicLevelScreen) game.getCurrScreen();
        // 1474 entries are expected in headList. level1474 is the last one, and it must start as a
        // mosaic game at that same level.
        assertEquals(1474, list.headList.size());
        BaseGameScreen screen = play(game, list.contentGroup.findActor("level1474"));
        assertEquals(MosaicGameScreen.class, screen.getClass());
        assertEquals(1474, screen.model.getLevel());
    }

    @Test
    void theModeChooserStartsALevelInTheModePicked() {
        PuzzleGame game = startInDebug();
        longPress(game, home(game).layoutHolder.bannerGroup, BasicLevelChooseModeScreen.class);
        BasicLevelChooseModeScreen chooser = (BasicLevelChooseModeScreen) game.getCurrScreen();
        // The icon is tapped first, then the first group's polygon type, so that group's head then
        // starts level 1 as a polygon game.
        UiTestSupport.click(chooser.ui.iconImage);
        BasicLevelChooseModeScreen.LevelModeGroup first = chooser.headList.get(0);
        UiTestSupport.click(first.ui.typePolygon);
        BaseGameScreen screen = play(game, first.ui.headGroup);
        assertEquals(PolygonGameScreen.class, screen.getClass());
        assertEquals(1, screen.model.getLevel());
    }
}
