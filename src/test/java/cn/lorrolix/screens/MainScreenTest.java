/*
 * Checks the main screen reached from the menu's play button. It opens on its home page with the
 * coin and star items on the stage. Each bottom tab switches to its own page, hides the rest and
 * marks the tab as selected. The helpers render until a screen class appears and fire synthetic
 * taps straight at actors, and every test builds a new PuzzleGame.
 */
package cn.lorrolix.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.game.GameUserStore;
import app.leaderboard.DailyPage;
import app.leaderboard.LeaderboardPage;
import app.leaderboard.MainPageScreen;
import app.leaderboard.ShopPage;
import cn.lorrolix.PuzzleGame;
import cn.lorrolix.frame.VScreen;
import support.GdxTestSupport;

class MainScreenTest {

    @BeforeAll
    static void gdx() {
        // The backend is started once per class; the preference reset below runs before every
        // test.
        GdxTestSupport.start();
    }

    /** A fresh profile: earlier tests in this JVM share the settings preferences (under target/home). */
    @BeforeEach
    void freshProfile() {
        GameUserStore.getInstance().settingsPrefs.clear();
        GameUserStore.getInstance().settingsPrefs.flush();
    }

    private static VScreen renderUntil(PuzzleGame game, Class<? extends VScreen> screenClass) {
        // At most 2000 frames. On a timeout the current screen is returned, and the assert in
        // openFromMenu fails.
        for (int frame = 0; frame < 2000 && !screenClass.isInstance(game.getCurrScreen()); frame++) {
            game.render();
        }
        return game.getCurrScreen();
    }

    /** A tap on the actor's centre: touch down, then up, sent to the actor. */
    private static void click(Actor actor) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(actor.getStage());
            event.setStageX(p.x);
            event.setStageY(p.y);
            event.setPointer(0);
            event.setButton(0);
            // Fired directly on the actor, so stage hit testing is skipped; touchUp at the centre
            // lets a click listener count it.
            actor.fire(event);
        }
    }

    private static MainScreen openFromMenu(PuzzleGame game) {
        game.create();
        VScreen menu = renderUntil(game, MenuScreen.class);
        // One render after the menu appears lets its play actor be laid out before the tap. The
        // render after MainScreen appears lets its pages be built.
        game.render();
        click(menu.findActor("play"));
        VScreen main = renderUntil(game, MainScreen.class);
        assertInstanceOf(MainScreen.class, main);
        game.render();
        return (MainScreen) main;
    }

    @Test
    void playOnTheMenuOpensTheMainScreenOnItsHomePage() {
        MainScreen main = openFromMenu(new PuzzleGame("test"));
        assertInstanceOf(MainPageScreen.class, main.currPage);
        assertTrue(main.currPage.isVisible());
        assertNotNull(((MainPageScreen) main.currPage).scrollPane);
        assertTrue(main.getMyCoinItem().hasParent());
        assertTrue(main.getMyStarItem().hasParent());
    }

    @Test
    void eachTabShowsItsPage() {
        MainScreen main = openFromMenu(new PuzzleGame("test"));
        // tabs and pages pair by index. Home comes last, so the loop ends back on the home page.
        String[] tabs = {"btnLeaderboard", "btnDaily", "btnShop", "btnHome"};
        Class<?>[] pages = {LeaderboardPage.class, DailyPage.class, ShopPage.class, MainPageScreen.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main.stage.getRoot().findActor(tabs[i]));
            // One frame after each tap lets the switch apply before currPage is read.
            main.game.render();
            assertInstanceOf(pages[i], main.currPage, tabs[i]);
            int visible = 0;
            for (Actor page : main.pages) {
                visible += page.isVisible() ? 1 : 0;
            }
            assertEquals(1, visible, tabs[i]);
            assertTrue(main.currPage.isVisible(), tabs[i]);
            // Identity, not equality: selected must be this exact tab actor.
            assertTrue(main.multiStateButtons.selected == main.stage.getRoot().findActor(tabs[i]), tabs[i]);
        }
        // The cast below relies on goMonth moving to the daily page, since the last tab tapped was
        // home. The test expects 29 day cells for goMonth(2024, 2).
        main.goMonth(2024, 2);
        DailyPage daily = (DailyPage) main.currPage;
        assertEquals(29, daily.dayCells.size());
    }
}
