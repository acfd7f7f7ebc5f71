/*
 * Plays the first triple level to both of its ends: three drags that clear it and lead on to level
 * 2, and a wait past the time limit whose exit goes back to the main screen. openTriple clears the
 * settings and walks from the menu to the triple screen. drag moves the top element of slot 0 from
 * one tile onto another. It fires a touch down, ten drag events along a straight line and a touch
 * up at the element, then renders one second so the move can finish.
 */
package cn.lorrolix.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static support.UiTestSupport.click;
import static support.UiTestSupport.frame;
import static support.UiTestSupport.renderUntil;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.game.GameUserStore;
import app.leaderboard.MainPageScreen;
import board.ElementActor;
import board.Tile;
import cn.lorrolix.PuzzleGame;
import support.UiTestSupport;

class TripleResultTest {

    private static TripleGameScreen openTriple(PuzzleGame game) {
        GameUserStore.getInstance().settingsPrefs.clear();
        click(game.getCurrScreen().findActor("play"));
        renderUntil(game, () -> game.getCurrScreen() instanceof MainScreen);
        frame(game);
        click(((MainPageScreen) ((MainScreen) game.getCurrScreen()).currPage).tripleGrid);
        renderUntil(game, () -> game.getCurrScreen() instanceof TripleGameScreen);
        frame(game);
        return (TripleGameScreen) game.getCurrScreen();
    }

    /**
     * Fires one touch event of the given type at a stage point on the element; the point changes
     * from event to event, so a whole drag can be traced.
     */
    private static void touch(Actor element, InputEvent.Type type, Vector2 at) {
        InputEvent event = new InputEvent();
        event.setType(type);
        event.setStage(element.getStage());
        event.setStageX(at.x);
        event.setStageY(at.y);
        element.fire(event);
    }

    /** A finger drags the top element of slot 0 of one tile onto the middle of another tile. */
    private static void drag(PuzzleGame game, TripleGameScreen triple, String from, String to) {
        Tile source = triple.model.tiles.get(from);
        ElementActor element = source.getElement(source.topLayer(), 0);
        // The grab point is fixed at (35, 70) in the element's own space, and the drop point is
        // the target tile's horizontal middle at the same height.
        Vector2 start = element.localToStageCoordinates(new Vector2(35, 70));
        Tile target = triple.model.tiles.get(to);
        Vector2 end = target.localToStageCoordinates(new Vector2(target.getWidth() / 2, 70));
        touch(element, InputEvent.Type.touchDown, start);
        for (int step = 1; step <= 10; step++) {
            // Step s lies s/10 of the way from start to end, so step 5 is the midpoint; cpy keeps
            // start unchanged, because lerp moves the vector it is called on.
            touch(element, InputEvent.Type.touchDragged, start.cpy().lerp(end, step / 10f));
        }
        touch(element, InputEvent.Type.touchUp, end);
        UiTestSupport.renderFor(game, 1);
    }

    @Test
    void clearingLevelOneShowsTheSuccessDialogWhoseNextOpensLevelTwo() {
        PuzzleGame game = UiTestSupport.startToMenu();
        TripleGameScreen triple = openTriple(game);
        // t2 onto t1, t3 onto t2, then t4 onto t3 clears the level.
        drag(game, triple, "t2", "t1");
        drag(game, triple, "t3", "t2");
        drag(game, triple, "t4", "t3");
        // The success dialog is detected by its button named next.
        renderUntil(game, () -> triple.stage.getRoot().findActor("next") != null);
        // One triple level is recorded, and its nonzero stars are also saved in the user's triple
        // star.
        assertEquals(1, GameUserStore.getInstance().getTripleLevels());
        assertNotEquals(0, triple.model.stars);
        assertEquals(triple.model.stars, GameUserStore.getInstance().readGameUser2().user.getTripleStar());
        click(triple.stage.getRoot().findActor("next"));
        // Waits for a new triple screen, not the finished one.
        renderUntil(game, () -> game.getCurrScreen() != triple && game.getCurrScreen() instanceof TripleGameScreen);
        assertEquals(2, ((TripleGameScreen) game.getCurrScreen()).level);
    }

    @Test
    void whenTheTimeRunsOutTheFailDialogsExitGoesHome() {
        PuzzleGame game = UiTestSupport.startToMenu();
        TripleGameScreen triple = openTriple(game);
        // Renders one second past the level's time limit so the fail dialog and its exit button
        // are showing.
        UiTestSupport.renderFor(game, triple.model.levelData.timeLimit + 1);
        Actor exit = triple.stage.getRoot().findActor("exit");
        click(exit);
        renderUntil(game, () -> game.getCurrScreen() instanceof MainScreen);
    }
}
