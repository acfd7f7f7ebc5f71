/*
 * Checks BmobDiveInfoService against a backend started and stopped around each test. A player's
 * dive record is saved, found by user id, updated and read back. Updating an objectId the server
 * does not have must come back as a failed result naming status 404.
 */
package cn.lorrolix.bmob.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.BackendTestSupport.call;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import backend.BackendServer;
import bmob.ResultCallback.CallbackResult;
import cn.lorrolix.bmob.entity.DiveInfo;
import support.BackendTestSupport;

class BmobDiveInfoServiceTest {
    private BackendServer server;
    private final BmobDiveInfoService service = new BmobDiveInfoService();

    @BeforeEach
    void startBackend() throws Exception {
        server = BackendTestSupport.start();
    }

    @AfterEach
    void stopBackend() {
        server.stop();
    }

    @Test
    void savesFindsAndUpdatesAPlayersDiveProgress() throws Exception {
        DiveInfo info = new DiveInfo();
        info.setUserId("u1");
        info.setDiveCash(1500L);
        info.setO2Level(3);
        // The save's data is the new objectId, and the lookup by user id must return a record with
        // that same id.
        String id = (String) call(cb -> service.saveDiveInfo(info, cb)).data;

        DiveInfo found = (DiveInfo) call(cb -> service.findDiveInfo("u1", cb)).data;
        assertEquals(id, found.getObjectId());
        assertEquals(1500L, found.getDiveCash());
        // A user without a record yields null data rather than a failure.
        assertNull(call(cb -> service.findDiveInfo("u2", cb)).data);

        // The found record, objectId included, is changed and sent back. A fresh lookup must then
        // see sea level 4.
        found.setCurrSeaLevel(4);
        assertTrue(call(cb -> service.updateDiveInfo(found, cb)).success);
        assertEquals(4, ((DiveInfo) call(cb -> service.findDiveInfo("u1", cb)).data).getCurrSeaLevel());
    }

    @Test
    void updatingARecordTheServerDoesNotHaveFails() throws Exception {
        // Only the objectId is set. The server has no such record and answers 404, which the
        // service reports as failed with that status in its message.
        DiveInfo info = new DiveInfo();
        info.setObjectId("missing");
        CallbackResult result = call(cb -> service.updateDiveInfo(info, cb));
        assertFalse(result.success);
        assertEquals("failed,statusCode=404", result.message);
    }
}
