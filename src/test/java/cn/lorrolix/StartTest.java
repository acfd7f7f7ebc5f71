/*
 * Boots the whole game through its first screens after GdxTestSupport.start. The game is created,
 * shows the logo screen, and is rendered frame by frame until the loading screen appears and then
 * the menu. Pressing back on the menu must leave a QuitGameDialog on its stage.
 */
package cn.lorrolix;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.dialog.QuitGameDialog;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.screens.LoadingScreen;
import cn.lorrolix.screens.LogoScreen;
import cn.lorrolix.screens.MenuScreen;
import support.GdxTestSupport;

class StartTest {

    @BeforeAll
    static void gdx() {
        GdxTestSupport.start();
    }

    /**
     * Renders at most 2000 frames, stopping as soon as the current screen is of the given class.
     * It returns the current screen either way, so a screen that never arrives shows up as a
     * failed type check in the caller.
     */
    private static VScreen renderUntil(PuzzleGame game, Class<? extends VScreen> screenClass) {
        for (int frame = 0; frame < 2000 && !screenClass.isInstance(game.getCurrScreen()); frame++) {
            game.render();
        }
        return game.getCurrScreen();
    }

    @Test
    void logoLoadsIntoTheMenuWhoseBackKeyAsksToQuit() {
        PuzzleGame game = new PuzzleGame("test");
        game.create();
        assertInstanceOf(LogoScreen.class, game.getCurrScreen());
        assertInstanceOf(LoadingScreen.class, renderUntil(game, LoadingScreen.class));
        VScreen menu = renderUntil(game, MenuScreen.class);
        assertInstanceOf(MenuScreen.class, menu);
        // One more frame is rendered on the menu before back is pressed.
        game.render();

        menu.back();
        boolean quitDialogShown = false;
        // Only the stage root's direct children are searched for the dialog.
        for (Actor actor : menu.stage.getRoot().getChildren()) {
            quitDialogShown |= actor instanceof QuitGameDialog;
        }
        assertTrue(quitDialogShown);
    }
}
