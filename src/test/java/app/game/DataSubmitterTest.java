/*
 * Checks against a local backend that DataSubmitter uploads the signed-in profile and a purchase.
 * Each test starts the server and installs login and platform services and a fresh localization.
 * The platform version "1.0.7" is the one the purchase row must carry. Sign-in is faked by saving
 * an object id and score in the profile and setting the logined flag, which the after-step clears.
 * Uploads give no callback, so each test polls the backend until the row appears.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.BackendTestSupport.call;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.lorrolix.common.Localization;
import com.lorrolix.common.LorroLix;

import backend.BackendServer;
import bmob.BmobConfig;
import cn.lorrolix.bmob.entity.SocializeUser;
import cn.lorrolix.bmob.service.BmobPurchaseService;
import cn.lorrolix.entities.BuyCoinType;
import login.LoginServiceImpl;
import platform.PlatformServiceImpl;
import prefs.PrefsUtil;
import state.PreviewState;
import support.BackendTestSupport;

class DataSubmitterTest {
    private BackendServer server;

    @BeforeEach
    void startBackend() throws Exception {
        server = BackendTestSupport.start();
        LorroLix.loginService = new LoginServiceImpl();
        LorroLix.platformService = new PlatformServiceImpl("1.0.7");
        LorroLix.localization = new Localization();
    }

    @AfterEach
    void stopBackend() {
        server.stop();
        PrefsUtil.putBoolean(GameUserStore.getInstance().settingsPrefs, "logined", false, true);
        LorroLix.loginService = null;
    }

    /** The player of this device: signed in as the server user id with this score. */
    private static void signIn(String objectId, long score) {
        GameUserStore store = GameUserStore.getInstance();
        PreviewState profile = store.readGameUser2();
        profile.user.setObjectId(objectId);
        profile.user.setScore(score);
        store.saveUser(profile);
        // The logined flag is written and flushed at once, so the submitter sees the player as
        // signed in.
        PrefsUtil.putBoolean(store.settingsPrefs, "logined", true, true);
    }

    /** Waits for a row of the user table to show the score (submitUser sends without a callback). */
    private static void awaitScore(String objectId, long score) throws Exception {
        // Polls up to 100 times, 50 ms apart, so about five seconds in all.
        for (int i = 0; i < 100; i++) {
            SocializeUser row = (SocializeUser) call(cb -> BmobConfig.userService.getUser(objectId, cb)).data;
            // The score is null until the upload arrives.
            if (row.getScore() != null && row.getScore() == score) return;
            Thread.sleep(50);
        }
        throw new AssertionError("the user row never showed score " + score);
    }

    @Test
    void submitUserUploadsTheProfileAndAHigherScoreMovesTheRank() throws Exception {
        String first = (String) call(cb -> BmobConfig.userService.saveUser(new SocializeUser(), cb)).data;
        String second = (String) call(cb -> BmobConfig.userService.saveUser(new SocializeUser(), cb)).data;

        signIn(first, 100);
        DataSubmitter.submitUser();
        awaitScore(first, 100);
        // With only 100 on the backend, the position asked for 100 is 1.
        assertEquals(1, call(cb -> BmobConfig.userService.getScorePosition(100, false, cb)).data);

        signIn(second, 250);
        DataSubmitter.submitUser();
        awaitScore(second, 250);
        // After 250 arrives, 100 ranks second.
        assertEquals(2, call(cb -> BmobConfig.userService.getScorePosition(100, false, cb)).data);
    }

    @Test
    void submitPurchaseStoresTheOrder() throws Exception {
        signIn("buyer1", 0);
        DataSubmitter.submitPurchase2(BuyCoinType.coins2, "GPA.42");
        JsonValue rows = null;
        // The update clause sleeps 50 ms after each try; the loop ends once the results array has
        // a first child, or after 100 tries.
        for (int i = 0; i < 100 && (rows == null || rows.child == null); i++, Thread.sleep(50)) {
            rows = new JsonReader().parse(BackendTestSupport.rest("GET", BmobPurchaseService.URL_KEY, "{\"orderId\":\"GPA.42\"}", null))
                    .get("results");
        }
        JsonValue row = rows.child;
        // The coin type's name is stored with the choosepuzzle_ prefix.
        assertEquals("choosepuzzle_coins2", row.getString("buyCoinId"));
        assertEquals("buyer1", row.getString("userId"));
        // The version comes from the platform service built in the before-step.
        assertEquals("1.0.7", row.getString("version"));
        assertTrue(row.getFloat("amount") > 0);
    }
}
