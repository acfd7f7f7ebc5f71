/*
 * Checks BmobRemoteConfigService against a backend started and stopped around each test. One
 * config row is written directly over REST, and loadAllRemoteConfigs must return exactly that row.
 * A wrong REST API key must turn the load into a failed result naming status 401.
 */
package cn.lorrolix.bmob.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.BackendTestSupport.call;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import backend.BackendServer;
import bmob.BmobConfig;
import bmob.ResultCallback.CallbackResult;
import cn.lorrolix.bmob.entity.RemoteConfig;
import support.BackendTestSupport;

class BmobRemoteConfigServiceTest {
    private BackendServer server;

    @BeforeEach
    void startBackend() throws Exception {
        server = BackendTestSupport.start();
    }

    @AfterEach
    void stopBackend() {
        server.stop();
    }

    @Test
    void loadsEveryRemoteConfig() throws Exception {
        // The row is posted over raw REST to the service's URL_KEY, so only the service's loading
        // side is tested.
        BackendTestSupport.rest("POST", BmobRemoteConfigService.URL_KEY, null, "{\"key\":\"guideTile3\",\"value\":\"1\"}");
        CallbackResult result = call(cb -> new BmobRemoteConfigService().loadAllRemoteConfigs(cb));
        // The result's message is shown when the load fails.
        assertTrue(result.success, result.message);
        // Exactly one config comes back, carrying the posted key and the value "1" as a string.
        List<RemoteConfig> configs = (List<RemoteConfig>) result.data;
        assertEquals(1, configs.size());
        assertEquals("guideTile3", configs.get(0).getKey());
        assertEquals("1", configs.get(0).getValue());
    }

    @Test
    void aRefusedLoadIsAFailure() throws Exception {
        // Changes the shared REST key so the server refuses the load.
        BmobConfig.appContext.restApiKey = "wrong";
        CallbackResult result = call(cb -> new BmobRemoteConfigService().loadAllRemoteConfigs(cb));
        assertFalse(result.success);
        assertEquals("failed,statusCode=401", result.message);
    }
}
