/*
 * Drives the real game from its menu to the home page, then through the antique and restaurant
 * entries. It checks that each choice screen fills its four items, and that a level started from
 * them counts a correct piece. Each test builds its own game, calls create through home, and moves
 * it on only by calling render, so every screen change waits in renderUntil. Taps are synthetic
 * touch events fired straight at actors, and timed actions are run by acting the stage directly.
 */
package cn.lorrolix.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.game.GameUserStore;
import app.leaderboard.MainPageScreen;
import cn.lorrolix.PuzzleGame;
import cn.lorrolix.frame.VScreen;
import support.GdxTestSupport;
import view.PieceItem;

class AntiqueRestaurantScreenTest {

    @BeforeAll
    static void gdx() {
        // Boots the test backend once for the class. The settings preferences are cleared and
        // flushed so that saved progress or cash does not carry into these tests.
        GdxTestSupport.start();
        GameUserStore.getInstance().settingsPrefs.clear();
        GameUserStore.getInstance().settingsPrefs.flush();
    }

    private static VScreen renderUntil(PuzzleGame game, Class<? extends VScreen> screenClass) {
        // Renders at most 2000 frames. On a timeout it returns whatever screen is current, so the
        // caller's assertInstanceOf reports the failure instead of the loop hanging.
        for (int frame = 0; frame < 2000 && !screenClass.isInstance(game.getCurrScreen()); frame++) {
            game.render();
        }
        return game.getCurrScreen();
    }

    /** A tap on the actor's centre: touch down, then up, sent to the actor. */
    private static void click(Actor actor) {
        // The centre is used because libGDX's ClickListener only reports a click when the touchUp
        // lands inside the actor.
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(actor.getStage());
            event.setStageX(p.x);
            event.setStageY(p.y);
            event.setPointer(0);
            event.setButton(0);
            // Firing on the actor skips stage hit testing, so the actor gets the event even if
            // another actor covers that point.
            actor.fire(event);
        }
    }

    /** Lets the screen's actions run for the given seconds (the test backend's frames take no time). */
    private static void actFor(VScreen screen, float seconds) {
        // Steps of 0.1 s, so 1.5 s runs about fifteen acts; float accumulation can add or drop
        // one.
        for (float t = 0; t < seconds; t += 0.1f) {
            screen.stage.act(0.1f);
        }
    }

    private static MainPageScreen home(PuzzleGame game) {
        // create must come before the first render. The extra render after MainScreen appears lets
        // its home page be built before currPage is read.
        game.create();
        click(renderUntil(game, MenuScreen.class).findActor("play"));
        MainScreen main = (MainScreen) renderUntil(game, MainScreen.class);
        game.render();
        return (MainPageScreen) main.currPage;
    }

    @Test
    void tappingAntiqueOpensTheAntiqueShop() {
        PuzzleGame game = new PuzzleGame("test");
        click(home(game).antiqueGrid);
        VScreen screen = renderUntil(game, AntiqueChooseScreen.class);
        assertInstanceOf(AntiqueChooseScreen.class, screen);
        // Sixty more frames let the screen's entrance finish and fill its items before they are
        // inspected.
        for (int frame = 0; frame < 60; frame++) {
            game.render();
        }
        AntiqueChooseScreen shop = (AntiqueChooseScreen) screen;
        assertEquals(4, shop.antiqueItems.size());
        for (AntiqueChooseScreen.AntiqueItem item : shop.antiqueItems) {
            assertTrue(item.hasParent());
            assertTrue(item.ui.imageGroup.hasChildren());
        }
        assertTrue(shop.ui.roleGroup.hasChildren());
    }

    @Test
    void tappingRestaurantOpensTheOrders() {
        PuzzleGame game = new PuzzleGame("test");
        click(home(game).restaurantGrid);
        VScreen screen = renderUntil(game, RestaurantOrderChooseScreen.class);
        assertInstanceOf(RestaurantOrderChooseScreen.class, screen);
        for (int frame = 0; frame < 60; frame++) {
            game.render();
        }
        RestaurantOrderChooseScreen restaurant = (RestaurantOrderChooseScreen) screen;
        assertEquals(4, restaurant.orderItems.size());
        for (RestaurantOrderChooseScreen.OrderItem item : restaurant.orderItems) {
            assertTrue(item.hasParent());
            assertTrue(item.ui.buttonGroup.hasChildren());
        }
        assertTrue(restaurant.ui.roleGroup.hasChildren());
    }

    @Test
    void buyingAnAntiqueStartsItsLevel() {
        PuzzleGame game = new PuzzleGame("test");
        click(home(game).antiqueGrid);
        AntiqueChooseScreen shop = (AntiqueChooseScreen) renderUntil(game, AntiqueChooseScreen.class);
        // This render lets the shop lay out its items before the first one's buy button is tapped.
        game.render();
        click(shop.antiqueItems.get(0).ui.buy);
        VScreen screen = renderUntil(game, AntiqueGameScreen.class);
        assertInstanceOf(AntiqueGameScreen.class, screen);
        for (int frame = 0; frame < 60; frame++) {
            game.render();
        }
        AntiqueGameScreen antique = (AntiqueGameScreen) screen;
        assertEquals(3, antique.queuePieceItems.size());
        PieceItem right = antique.stage.getRoot().findActor("rightItem_0");
        assertTrue(right.hasParent());
        // timeMillis is read before the first correct piece is placed, so the later check can see
        // it change once that piece's actions have run.
        long price = antique.infoView.model.stage.levelStats.timeMillis;
        click(right);
        // Placing rightItem_0 moves currStep from 0 to 1 at once. The 1.5 s of acting afterwards
        // gives the follow-up actions time to update the stats.
        assertEquals(1, antique.currStep);
        actFor(screen, 1.5f);
        assertTrue(antique.infoView.model.stage.levelStats.timeMillis != price);
    }

    @Test
    void playingAnOrderStartsItsFirstDish() {
        PuzzleGame game = new PuzzleGame("test");
        click(home(game).restaurantGrid);
        RestaurantOrderChooseScreen restaurant = (RestaurantOrderChooseScreen) renderUntil(game, RestaurantOrderChooseScreen.class);
        game.render();
        RestaurantOrderChooseScreen.OrderItem order = restaurant.orderItems.get(0);
        // When the first order is flagged needsAd, the second order's confirm button is tapped
        // instead, so the test goes straight into a dish.
        click(order.order.params.needsAd ? restaurant.orderItems.get(1).ui.confirmButton : order.ui.confirmButton);
        VScreen screen = renderUntil(game, RestaurantGameScreen.class);
        assertInstanceOf(RestaurantGameScreen.class, screen);
        for (int frame = 0; frame < 60; frame++) {
            game.render();
        }
        RestaurantGameScreen dish = (RestaurantGameScreen) screen;
        assertFalse(dish.queuePieceItems.isEmpty());
        PieceItem right = dish.stage.getRoot().findActor("rightItem_0");
        assertTrue(right.hasParent());
        click(right);
        assertEquals(1, dish.currStep);
        actFor(screen, 1.5f);
    }
}
