/*
 * Checks that VipSyncManager.syncVip2 clears VIP both on the backend user row and in the local
 * save. The test creates a VIP user on a local backend and marks the local save as that user, VIP
 * and signed in. It installs a login service and a billing service flagged ready, runs the sync,
 * and polls the saved flag. The after-step signs out and removes both services.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static support.BackendTestSupport.call;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.lorrolix.common.LorroLix;

import backend.BackendServer;
import billing.BillingServiceImpl;
import bmob.BmobConfig;
import cn.lorrolix.bmob.entity.SocializeUser;
import login.LoginServiceImpl;
import prefs.PrefsUtil;
import support.BackendTestSupport;

class VipSyncManagerTest {
    private BackendServer server;

    @BeforeEach
    void startBackend() throws Exception {
        server = BackendTestSupport.start();
    }

    @AfterEach
    void stopBackend() {
        server.stop();
        PrefsUtil.putBoolean(GameUserStore.getInstance().settingsPrefs, "logined", false, true);
        LorroLix.billingService = null;
        LorroLix.loginService = null;
    }

    @Test
    void anEndedSubscriptionIsSyncedToTheServerAndTheSave() throws Exception {
        SocializeUser vip = new SocializeUser();
        // The backend row starts as VIP, so the final check shows the sync wrote 0 there.
        vip.setVip(1);
        String id = (String) call(cb -> BmobConfig.userService.saveUser(vip, cb)).data;
        PrefsUtil.putString(GameUserStore.getInstance().settingsPrefs, "objectId", id, true);
        PrefsUtil.putInteger(GameUserStore.getInstance().settingsPrefs, "vip", 1, true);
        PrefsUtil.putBoolean(GameUserStore.getInstance().settingsPrefs, "logined", true, true);
        LorroLix.loginService = new LoginServiceImpl();
        // The billing service is flagged initialized and ready directly; the test expects the sync
        // to treat the subscription as ended.
        BillingServiceImpl billing = new BillingServiceImpl(null);
        billing.initialized = true;
        billing.ready = true;
        LorroLix.billingService = billing;

        new VipSyncManager().syncVip2();

        // The saved flag defaults to 1 here, so a missing key counts as still VIP; polling runs up
        // to about five seconds.
        for (int i = 0; i < 100 && PrefsUtil.getInteger(GameUserStore.getInstance().settingsPrefs, "vip", 1) != 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(0, PrefsUtil.getInteger(GameUserStore.getInstance().settingsPrefs, "vip", 1));
        // The backend row must show VIP 0 as well.
        assertEquals(0, ((SocializeUser) call(cb -> BmobConfig.userService.getUser(id, cb)).data).getVip());
    }
}
