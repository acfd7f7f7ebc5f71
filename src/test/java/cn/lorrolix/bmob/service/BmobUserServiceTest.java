/*
 * Checks BmobUserService against a backend started and stopped around each test. Players are saved
 * with a platform id and a score, found by that id, updated, and given a vip value. Score changes
 * are then checked against getScorePosition and getScoreTopRank. After a delete the user can no
 * longer be read (404), and a wrong REST API key turns a lookup into a 401. The save helper fails
 * the test at once if a save is refused, so later assertions never run on missing players.
 */
package cn.lorrolix.bmob.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.BackendTestSupport.call;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import backend.BackendServer;
import bmob.BmobConfig;
import bmob.ResultCallback.CallbackResult;
import cn.lorrolix.bmob.entity.SocializeUser;
import support.BackendTestSupport;

class BmobUserServiceTest {
    private BackendServer server;
    private final BmobUserService service = new BmobUserService();

    @BeforeEach
    void startBackend() throws Exception {
        server = BackendTestSupport.start();
    }

    @AfterEach
    void stopBackend() {
        server.stop();
    }

    /**
     * Saves a player with only a platform id and a score. It fails the test with the server's
     * message if the save is refused and returns the save's data as the objectId.
     */
    private String save(String channalUserId, long score) throws InterruptedException {
        SocializeUser user = new SocializeUser();
        user.setChannalUserId(channalUserId);
        user.setScore(score);
        CallbackResult result = call(cb -> service.saveUser(user, cb));
        assertTrue(result.success, result.message);
        return (String) result.data;
    }

    @Test
    void findsAPlayerByPlatformIdAndUpdatesIt() throws Exception {
        String id = save("fb-1", 10);
        // The lookup is by platform id, and a platform id no player has yields null data.
        SocializeUser found = (SocializeUser) call(cb -> service.findUser("fb-1", cb)).data;
        assertEquals(id, found.getObjectId());
        assertEquals(10L, found.getScore());
        assertNull(call(cb -> service.findUser("fb-2", cb)).data);

        found.setDisplayName("Ann");
        assertTrue(call(cb -> service.updateUser(found, cb)).success);
        // setVip takes the objectId and 1. Reading back by id with getUser must show both the new
        // display name and vip 1.
        assertTrue(call(cb -> service.setVip(id, 1, cb)).success);
        SocializeUser read = (SocializeUser) call(cb -> service.getUser(id, cb)).data;
        assertEquals("Ann", read.getDisplayName());
        assertEquals(1, read.getVip());
    }

    @Test
    void aHigherScoreMovesTheRankAndTheTopList() throws Exception {
        save("fb-1", 100);
        String second = save("fb-2", 50);
        // With scores 100 and 50, a score of 100 is in position 1.
        assertEquals(1, call(cb -> service.getScorePosition(100, false, cb)).data);

        // The update carries only the objectId and the new score. Afterwards the scores are 200
        // and 100, so a score of 100 moves to position 2.
        SocializeUser better = new SocializeUser();
        better.setObjectId(second);
        better.setScore(200L);
        assertTrue(call(cb -> service.updateUser(better, cb)).success);
        assertEquals(2, call(cb -> service.getScorePosition(100, false, cb)).data);

        // Page 1 with 10 per page returns both players, the 200-score player first. Page 2 with 1
        // per page skips that player and returns the one with score 100, platform id "fb-1".
        List<SocializeUser> top = (List<SocializeUser>) call(cb -> service.getScoreTopRank(1, 10, false, cb)).data;
        assertEquals(second, top.get(0).getObjectId());
        assertEquals(2, top.size());
        List<SocializeUser> page2 = (List<SocializeUser>) call(cb -> service.getScoreTopRank(2, 1, false, cb)).data;
        assertEquals("fb-1", page2.get(0).getChannalUserId());
    }

    @Test
    void anErrorStatusIsAFailure() throws Exception {
        String id = save("fb-1", 1);
        // After a successful delete, reading the same id gets 404, and the message carries that
        // status.
        assertTrue(call(cb -> service.deleteUser(id, cb)).success);
        CallbackResult missing = call(cb -> service.getUser(id, cb));
        assertFalse(missing.success);
        assertEquals("failed,statusCode=404", missing.message);

        // The key is changed on the shared config, and the lookup of a saved platform id then
        // comes back as 401.
        BmobConfig.appContext.restApiKey = "wrong";
        CallbackResult refused = call(cb -> service.findUser("fb-1", cb));
        assertFalse(refused.success);
        assertEquals("failed,statusCode=401", refused.message);
    }
}
