/*
 * Checks BmobAdGameService against a backend started and stopped around each test. A saved ad game
 * must be listed for its own platform and not for another. A wrong REST API key must come back as
 * a failed result whose message names status 401.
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
import cn.lorrolix.bmob.entity.AdGame;
import support.BackendTestSupport;

class BmobAdGameServiceTest {
    private BackendServer server;
    /**
     * JUnit makes a new test instance for each test by default, so each test gets its own service.
     */
    private final BmobAdGameService service = new BmobAdGameService();

    @BeforeEach
    void startBackend() throws Exception {
        server = BackendTestSupport.start();
    }

    @AfterEach
    void stopBackend() {
        server.stop();
    }

    @Test
    void listsTheGamesOfAPlatform() throws Exception {
        AdGame game = new AdGame();
        game.setPlatform("android");
        game.setGameName("Tile Wings");
        game.setPos(2);
        // Only the save's success is checked; its data is not used.
        assertTrue(call(cb -> service.saveAdGame(game, cb)).success);

        // For android the list holds just the saved game, with name and pos as written. For ios
        // the result is an empty list, not a failure.
        List<AdGame> games = (List<AdGame>) call(cb -> service.findAdGames("android", cb)).data;
        assertEquals(1, games.size());
        assertEquals("Tile Wings", games.get(0).getGameName());
        assertEquals(2, games.get(0).getPos());
        assertEquals(0, ((List<AdGame>) call(cb -> service.findAdGames("ios", cb)).data).size());
    }

    @Test
    void aRefusedListIsAFailure() throws Exception {
        // The key is changed on the shared BmobConfig.appContext. The expected message is
        // "failed,statusCode=" followed by the HTTP status.
        BmobConfig.appContext.restApiKey = "wrong";
        CallbackResult result = call(cb -> service.findAdGames("android", cb));
        assertFalse(result.success);
        assertEquals("failed,statusCode=401", result.message);
    }
}
