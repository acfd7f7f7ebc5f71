/*
 * Checks BmobSectionStoryDailyService against a backend started and stopped around each test. A
 * player's progress record is saved, found by user id, given a new story id, updated and looked up
 * again. A record the server never stored must make the update fail with status 404 in the
 * message.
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
import cn.lorrolix.bmob.entity.SectionStoryDaily;
import support.BackendTestSupport;

class BmobSectionStoryDailyServiceTest {
    private BackendServer server;
    private final BmobSectionStoryDailyService service = new BmobSectionStoryDailyService();

    @BeforeEach
    void startBackend() throws Exception {
        server = BackendTestSupport.start();
    }

    @AfterEach
    void stopBackend() {
        server.stop();
    }

    @Test
    void savesFindsAndUpdatesAPlayersProgress() throws Exception {
        SectionStoryDaily progress = new SectionStoryDaily();
        progress.setUserId("u1");
        progress.setSectionContent("1,2,3");
        progress.setStoryCurrentId(2);
        // The save's data is the new objectId, which the lookup by user id must return too.
        String id = (String) call(cb -> service.saveSectionStoryDaily(progress, cb)).data;

        SectionStoryDaily found = (SectionStoryDaily) call(cb -> service.findSectionStoryDaily("u1", cb)).data;
        assertEquals(id, found.getObjectId());
        // The section content string comes back exactly as written.
        assertEquals("1,2,3", found.getSectionContent());
        // A user without a record yields null data rather than a failure.
        assertNull(call(cb -> service.findSectionStoryDaily("u2", cb)).data);

        // The story id goes from 2 to 3 on the found record, objectId included, and a fresh lookup
        // must see 3.
        found.setStoryCurrentId(3);
        assertTrue(call(cb -> service.updateSectionStoryDaily(found, cb)).success);
        assertEquals(3, ((SectionStoryDaily) call(cb -> service.findSectionStoryDaily("u1", cb)).data).getStoryCurrentId());
    }

    @Test
    void updatingARecordTheServerDoesNotHaveFails() throws Exception {
        SectionStoryDaily progress = new SectionStoryDaily();
        // Only the objectId is set. The server has no such record and answers 404, which the
        // service reports as failed.
        progress.setObjectId("missing");
        CallbackResult result = call(cb -> service.updateSectionStoryDaily(progress, cb));
        assertFalse(result.success);
        assertEquals("failed,statusCode=404", result.message);
    }
}
