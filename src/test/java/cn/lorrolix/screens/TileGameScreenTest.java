/*
 * Plays the basic tile game from the menu through synthetic taps on a libGDX stage. Its own
 * helpers render frames until a screen class shows and fire a touch down and up at an actor's
 * centre. The test checks the piece queue and the decoys, taps the right piece, then leaves the
 * level and checks that its hint check has stopped.
 */
package cn.lorrolix.screens;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.game.GameUserStore;
import app.jigsaw.data.JigsawPiece;
import app.leaderboard.MainPageScreen;
import cn.lorrolix.PuzzleGame;
import cn.lorrolix.frame.VScreen;
import puzzle.PuzzlePiece;
import support.GdxTestSupport;
import view.PieceItem;

class TileGameScreenTest {

    @BeforeAll
    static void gdx() {
        // Starts the libGDX test backend once for the class and clears the saved settings,
        // flushing them so the game reads the empty state.
        GdxTestSupport.start();
        GameUserStore.getInstance().settingsPrefs.clear();
        GameUserStore.getInstance().settingsPrefs.flush();
    }

    private static VScreen renderUntil(PuzzleGame game, Class<? extends VScreen> screenClass) {
        // Stops after 2000 frames and returns the screen either way, so callers must check its
        // type, as the test does with assertInstanceOf.
        for (int frame = 0; frame < 2000 && !screenClass.isInstance(game.getCurrScreen()); frame++) {
            game.render();
        }
        return game.getCurrScreen();
    }

    /** A tap on the actor's centre: touch down, then up, sent to the actor. */
    private static void click(Actor actor) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        // Both events go to the actor because a libGDX click listener counts a click only on a
        // touch up that follows a touch down on it.
        for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(actor.getStage());
            event.setStageX(p.x);
            event.setStageY(p.y);
            event.setPointer(0);
            event.setButton(0);
            actor.fire(event);
        }
    }

    @Test
    void tappingBasicOpensTheTileGameWhoseRightPieceIsPlaced() {
        PuzzleGame game = new PuzzleGame("test");
        game.create();
        click(renderUntil(game, MenuScreen.class).findActor("play"));
        MainScreen main = (MainScreen) renderUntil(game, MainScreen.class);
        game.render();
        click(((MainPageScreen) main.currPage).basicGrid);
        VScreen screen = renderUntil(game, TileGameScreen.class);
        assertInstanceOf(TileGameScreen.class, screen);
        game.render();
        TileGameScreen tile = (TileGameScreen) screen;
        assertFalse(tile.queuePieceItems.isEmpty());
        // The decoys are cut from the other tile maps (other pictures), not from the level itself.
        for (PuzzlePiece decoy : tile.wrongPieces) {
            assertFalse(tile.jigsawDefinition.pieces.contains(((JigsawPiece) decoy).data));
        }
        // "rightItem" names the queue item that holds the correct piece; tapping it must leave
        // currStep at 1.
        PieceItem right = tile.stage.getRoot().findActor("rightItem");
        assertTrue(right.hasParent());
        click(right);
        assertTrue(tile.currStep == 1);
        // Leaving the level ends its repeating hint check.
        game.goScreen(MainScreen.class);
        renderUntil(game, MainScreen.class);
        game.render();
        assertFalse(tile.checkTask.isScheduled());
    }
}
