/*
 * Exercises the coin shop page on the menu screen. A backend is started before each test and
 * stopped after it, and the stored coin count starts at 7. openShop builds the page with its own
 * CoinItem counter on the stage, and coinLine finds the line of one product in the content table.
 * Each test presses one button and then checks the stored coins, the counter, the message on
 * screen, and whether the page and button accept touches again. The cases are an unpaid purchase,
 * a free-coin button with no ad ready, and a purchase made to pay by swapping in a billing client.
 */
package app.leaderboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.lorrolix.common.LorroLix;

import app.game.GameUserStore;
import app.ui.ButtonActor;
import backend.BackendServer;
import billing.BillingServiceImpl;
import cn.lorrolix.PuzzleGame;
import cn.lorrolix.entities.BuyCoinType;
import support.BackendTestSupport;
import support.UiTestSupport;
import topbag.CoinItem;

class ShopPageTest {
    private PuzzleGame game;
    private BackendServer server;

    @BeforeEach
    void startAtTheMenu() throws Exception {
        game = UiTestSupport.startToMenu();
        server = BackendTestSupport.start();
        // Seven coins is the base every test compares against. The paid coins1 purchase must raise
        // it to 17.
        GameUserStore.getInstance().setCoins(7);
    }

    @AfterEach
    void stopBackend() {
        server.stop();
    }

    /** The shop page as the main screen builds it, with the coin counter of the top bar. */
    private ShopPage openShop() {
        Group pageGroup = new Group();
        pageGroup.setSize(480, 590);
        game.getCurrScreen().stage.addActor(pageGroup);
        ShopPage page = new ShopPage(pageGroup, game.getCurrScreen());
        // The counter is assigned and put on the stage before the setup calls run, in the place of
        // the top bar's counter.
        page.coinCounter = new CoinItem(false);
        game.getCurrScreen().stage.addActor(page.coinCounter);
        page.initProperties();
        page.bindUI();
        page.initUI();
        page.bindListeners();
        pageGroup.addActor(page);
        page.show(null);
        UiTestSupport.frame(game);
        return page;
    }

    /**
     * Returns the first BuyCoinLine whose product is the given type, compared with ==. It fails
     * the test with an AssertionError naming the type when no line matches.
     */
    private static ShopPage.BuyCoinLine coinLine(ShopPage page, BuyCoinType type) {
        for (ShopPage.BuyCoinLine line : UiTestSupport.findAll(page.contentTable, ShopPage.BuyCoinLine.class)) {
            if (line.product == type) {
                return line;
            }
        }
        throw new AssertionError("no line for " + type);
    }

    @Test
    void aBuyButtonEndsInTheUnpaidAnswerAndLeavesTheCoins() {
        ShopPage page = openShop();
        // This test leaves the billing service untouched, so pressing buy for coins2 goes through
        // whatever flow it has by default.
        ButtonActor buy = (ButtonActor) coinLine(page, BuyCoinType.coins2).line.buyButton;
        UiTestSupport.click(buy);
        UiTestSupport.frame(game);

        // The failure message plus 7 coins in both the store and the counter show that nothing was
        // credited. The page and button being touchable again shows that input was given back
        // after the attempt.
        assertTrue(UiTestSupport.shows(game.getCurrScreen(), LorroLix.localization.getString("vstring/msg_buy_failed")));
        assertEquals(7, GameUserStore.getInstance().getCoins());
        assertEquals(7, page.coinCounter.count);
        assertEquals(Touchable.enabled, page.getTouchable());
        assertEquals(Touchable.enabled, buy.getTouchable());
    }

    @Test
    void freeCoinsWithoutAnAdTakeTheFallback() {
        ShopPage page = openShop();
        // Takes the first FreeCoinLine in the table; its watch button has to be visible before the
        // press means anything.
        ShopPage.FreeCoinLine line = UiTestSupport.findAll(page.contentTable, ShopPage.FreeCoinLine.class).get(0);
        ButtonActor watch = (ButtonActor) line.line.watchButton;
        assertTrue(watch.isVisible());
        UiTestSupport.click(watch);
        UiTestSupport.frame(game);

        // No rewarded ad is ready: EventUi.showAdOrFallback asks for none, so nothing is shown or paid.
        assertFalse(UiTestSupport.shows(game.getCurrScreen(), LorroLix.localization.getString("vstring/msg_ad_not_ready")));
        // The daily count under "watch_ad_get_coins" stays 0 and the coins stay 7, so the press
        // was not counted as a watched ad. The button is touchable again.
        assertEquals(7, GameUserStore.getInstance().getCoins());
        assertEquals(0, GameUserStore.getInstance().getTodayCount("watch_ad_get_coins"));
        assertEquals(Touchable.enabled, watch.getTouchable());
    }

    @Test
    void aPaidPurchaseGivesItsCoinsAndIsRecorded() throws Exception {
        // The test's own paid answer: the store knows coins1 and its purchase flow pays.
        final BillingServiceImpl billing = (BillingServiceImpl) LorroLix.billingService;
        // The price in this JSON becomes the coins1 buy button's label, which is checked below.
        billing.skuDetails.put("choosepuzzle_coins1", new SkuDetails("{\"productId\":\"choosepuzzle_coins1\",\"price\":\"0.99 USD\"}"));
        // An anonymous BillingClient whose launchBillingFlow passes an OK result with one coins1
        // purchase straight to onPurchasesUpdated, then answers OK itself.
        billing.billingClient = new BillingClient(billing) {
            @Override
            public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
                try {
                    billing.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK), Collections.singletonList(
                            new Purchase("{\"productId\":\"choosepuzzle_coins1\",\"orderId\":\"GPA.1\"}", "signature")));
                } catch (org.json.JSONException e) {
                    // The Purchase constructor can throw the checked JSONException, which
                    // launchBillingFlow cannot declare, so it is rethrown unchecked.
                    throw new IllegalStateException(e);
                }
                return new BillingResult(BillingClient.BillingResponseCode.OK);
            }
        };
        ShopPage page = openShop();
        ButtonActor buy = (ButtonActor) coinLine(page, BuyCoinType.coins1).line.buyButton;
        assertEquals("0.99 USD", buy.label.getText().toString());
        UiTestSupport.click(buy);

        // Frames are rendered until the page accepts touches again and the counter reads 17, which
        // is 7 plus the 10 coins credited for coins1.
        UiTestSupport.renderUntil(game, () -> page.getTouchable() == Touchable.enabled && page.coinCounter.count == 17);
        assertEquals(17, GameUserStore.getInstance().getCoins());
        assertTrue(UiTestSupport.shows(game.getCurrScreen(), LorroLix.localization.getString("vstring/msg_buy_succeed")));
        // The purchase record is also expected on the backend. The test polls a raw query by the
        // order id until the reply names the product, and treats an IOException as "not there
        // yet".
        UiTestSupport.waitUntil(() -> {
            try {
                return BackendTestSupport.rest("GET", "URL_PURCHASE", "{\"orderId\":\"GPA.1\"}", null).contains("choosepuzzle_coins1");
            } catch (java.io.IOException e) {
                return false;
            }
        });
    }
}
