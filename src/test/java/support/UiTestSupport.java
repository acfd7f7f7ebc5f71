package support;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.doReturn;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import cn.lorrolix.PuzzleGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.screens.MenuScreen;

/**
 * The start as the tests join it: the game goes from its logo to the menu (every resource loaded), frames
 * run at 30 per second, and actors are clicked as a finger would.
 */
public final class UiTestSupport {
    private UiTestSupport() {
    }

    /** Starts the game and renders until the menu shows. */
    public static PuzzleGame startToMenu() {
        GdxTestSupport.start();
        // A fixed 1/30 s per frame makes game time depend on frame count, not wall time.
        doReturn(1 / 30f).when(Gdx.graphics).getDeltaTime();
        PuzzleGame game = new PuzzleGame("test");
        game.create();
        renderUntil(game, () -> game.getCurrScreen() instanceof MenuScreen);
        // One more frame so the menu has rendered before the caller inspects it.
        game.render();
        return game;
    }

    /** Renders frames until the condition holds; fails after 20 s. */
    public static void renderUntil(PuzzleGame game, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "condition not reached");
            frame(game);
            sleep();
        }
    }

    /** Renders frames for the given seconds of game time. */
    public static void renderFor(PuzzleGame game, float seconds) {
        // Rounds up: 0.5 s gives 15 frames, 0.01 s gives one.
        for (int frame = 0; frame < seconds * 30; frame++) {
            frame(game);
        }
    }

    /** Waits, running only the runnables posted to libGDX, until the condition holds; fails after 20 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "condition not reached");
            ((HeadlessApplication) Gdx.app).executeRunnables();
            sleep();
        }
    }

    /** One frame: the runnables posted to libGDX (answers of the backend, billing, ads), then the game. */
    public static void frame(PuzzleGame game) {
        ((HeadlessApplication) Gdx.app).executeRunnables();
        // Runnables run first so an answer posted since the last frame is seen in this one.
        game.render();
    }

    /** A tap in the middle of the actor: touch down then up, the way its click listeners hear it. */
    public static void click(Actor actor) {
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        // Down before up: a click listener only counts an up that follows its own down.
        for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(actor.getStage());
            event.setStageX(at.x);
            event.setStageY(at.y);
            event.setPointer(0);
            event.setButton(0);
            // fire goes to this actor and its ancestors with no hit test, so a covered actor still
            // gets the tap.
            actor.fire(event);
        }
    }

    /** Every actor of the given type in the group and its children. */
    public static <T> List<T> findAll(Group group, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Actor child : group.getChildren()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Group) {
                found.addAll(findAll((Group) child, type));
            }
        }
        return found;
    }

    /** Whether a label with this text is on the stage of the screen. */
    public static boolean shows(VScreen screen, String text) {
        for (Label label : findAll(screen.stage.getRoot(), Label.class)) {
            // Exact, case-sensitive match on the whole text.
            if (label.getText().toString().equals(text)) {
                return true;
            }
        }
        return false;
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the polling loop keeps going regardless.
            Thread.currentThread().interrupt();
        }
    }
}
