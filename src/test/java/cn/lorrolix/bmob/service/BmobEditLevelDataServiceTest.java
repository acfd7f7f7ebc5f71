/*
 * Checks BmobEditLevelDataService against a backend started and stopped around each test. An
 * edited level is uploaded and found again by device number, level and type. It is then updated,
 * and the change must show up in a separate load. A wrong REST API key must turn the no-argument
 * load into a failed result naming status 401.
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
import cn.lorrolix.bmob.entity.EditLevelData;
import support.BackendTestSupport;

class BmobEditLevelDataServiceTest {
    private BackendServer server;
    private final BmobEditLevelDataService service = new BmobEditLevelDataService();

    @BeforeEach
    void startBackend() throws Exception {
        server = BackendTestSupport.start();
    }

    @AfterEach
    void stopBackend() {
        server.stop();
    }

    @Test
    void uploadsFindsAndUpdatesAnEditedLevel() throws Exception {
        EditLevelData level = new EditLevelData();
        // Device number 77, level 3, type "basic" and version "1" are the values the two later
        // lookups pass.
        level.setLocalDeviceNumber(77L);
        level.setLevel(3);
        level.setType("basic");
        level.setVersion("1");
        level.setPieceNum(9);
        String id = (String) call(cb -> service.saveEditLevelData(level, cb)).data;

        // The saved record must come first in the list found for 77, 3, null and "basic". That
        // entry is then the one changed from 9 pieces to 16.
        List<EditLevelData> found = (List<EditLevelData>) call(cb -> service.findEditLevelDatas(77L, 3, null, "basic", cb)).data;
        assertEquals(id, found.get(0).getObjectId());

        EditLevelData changed = found.get(0);
        changed.setPieceNum(16);
        assertTrue(call(cb -> service.updateEditLevelData(changed, cb)).success);
        // A different query, loadEditLevelDatas with "1", 1 and 10, must return the changed record
        // first, now with 16 pieces.
        List<EditLevelData> page = (List<EditLevelData>) call(cb -> service.loadEditLevelDatas("1", 1, 10, cb)).data;
        assertEquals(16, page.get(0).getPieceNum());
    }

    @Test
    void aRefusedListIsAFailure() throws Exception {
        BmobConfig.appContext.restApiKey = "wrong";
        // The refused call uses the no-argument load.
        CallbackResult result = call(cb -> service.loadEditLevelDatas(cb));
        assertFalse(result.success);
        assertEquals("failed,statusCode=401", result.message);
    }
}
