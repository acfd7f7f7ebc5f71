/*
 * Runs the Facebook login chain against an in-process backend, with the signed-in account chosen
 * by a system property. Before each test a new backend starts, the settings preferences are
 * cleared, and a new LoginServiceImpl is installed as LorroLix.loginService. After each test the
 * backend stops, the account property is removed, and the settings and the service are reset.
 * login turns the callback into a blocking call, waiting up to ten seconds on a latch. The first
 * test logs in twice, to see a user created and then found; the second logs in with no account
 * property set and expects failure.
 */
package login;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.BackendTestSupport.call;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Preferences;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import app.game.GameUserStore;
import backend.BackendServer;
import bmob.BmobConfig;
import cn.lorrolix.bmob.entity.SocializeUser;
import support.BackendTestSupport;

/** The login chain over the gdx-facebook stand-in and the in-process backend stand-in. */
class LoginChainTest {
    private BackendServer server;
    private LoginServiceImpl service;
    /**
     * The settings preferences, where the login is expected to store objectId, logined and
     * LoginPlatform.
     */
    private Preferences settings;

    @BeforeEach
    void start() throws Exception {
        server = BackendTestSupport.start();
        settings = GameUserStore.getInstance().settingsPrefs;
        settings.clear();
        settings.flush();
        service = new LoginServiceImpl();
        // The platform later checked as the stored LoginPlatform "facebook".
        service.platform = LorroLix.LoginPlatform.facebook;
        // Set globally so code that reaches the service through LorroLix finds this instance; it
        // is reset to null after each test.
        LorroLix.loginService = service;
    }

    @AfterEach
    void stop() {
        server.stop();
        System.clearProperty("gdxfacebook.account");
        settings.clear();
        settings.flush();
        LorroLix.loginService = null;
    }

    private LorroLixCallback.CallbackData login() throws InterruptedException {
        // A one-slot array and a latch carry the callback's data back to the waiting test thread.
        final LorroLixCallback.CallbackData[] answer = new LorroLixCallback.CallbackData[1];
        final CountDownLatch done = new CountDownLatch(1);
        service.login(data -> {
            answer[0] = data;
            done.countDown();
        });
        // Fails after ten seconds without a callback instead of waiting forever.
        assertTrue(done.await(10, TimeUnit.SECONDS), "the login chain did not finish");
        return answer[0];
    }

    @Test
    void firstLoginCreatesTheServerUserAndALaterOneFindsIt() throws Exception {
        // Chooses the account for both logins; the server row is then found under the channel user
        // id local-ann.
        System.setProperty("gdxfacebook.account", "ann");

        LorroLixCallback.CallbackData first = login();
        assertTrue(first.result, first.msg);
        // The first login reports firstLogin as true in its data map.
        assertEquals(true, ((Map<?, ?>) first.data).get("firstLogin"));
        String objectId = settings.getString("objectId", null);
        assertNotNull(objectId);
        SocializeUser row = (SocializeUser) call(cb -> BmobConfig.userService.findUser("local-ann", cb)).data;
        assertEquals(objectId, row.getObjectId());
        assertEquals("ann", row.getDisplayName());
        assertTrue(settings.getBoolean("logined", false));
        assertEquals("facebook", settings.getString("LoginPlatform", null));
        assertTrue(service.isSignedIn());
        // The first login also left a dive info row and a daily section story row for the new
        // objectId.
        assertNotNull(call(cb -> BmobConfig.diveInfoService.findDiveInfo(objectId, cb)).data);
        assertNotNull(call(cb -> BmobConfig.sectionStoryService.findSectionStoryDaily(objectId, cb)).data);

        LorroLixCallback.CallbackData second = login();
        assertTrue(second.result, second.msg);
        assertEquals(false, ((Map<?, ?>) second.data).get("firstLogin"));
        assertEquals(objectId, settings.getString("objectId", null));
        String rows = BackendTestSupport.rest("GET", "URL_USER", "{\"channalUserId\":\"local-ann\"}", null);
        // Counts "objectId" in the reply: one match splits the text into two parts, so length - 1
        // = 1 means the second login made no new row.
        assertEquals(1, rows.split("\"objectId\"").length - 1, rows);
    }

    @Test
    void aCancelledSignInReportsTheLoginFailedMessage() throws Exception {
        LorroLixCallback.CallbackData data = login();
        assertFalse(data.result);
        // A failed sign-in reports the message key, and logined stays unset.
        assertEquals("vstring/msg_login_failed", data.msg);
        assertFalse(settings.getBoolean("logined", false));
    }
}
