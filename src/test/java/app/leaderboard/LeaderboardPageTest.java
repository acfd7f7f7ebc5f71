/*
 * Drives the leaderboard page against a backend started inside each test. Players are saved
 * through BmobConfig.userService, and the page is built on the menu screen's stage, shown, and
 * awaited through its loading flag. The tests then read the rows it placed in its tables. The game
 * is started to the menu before the backend in both tests. The server field is assigned in the
 * test body, not in a setup method, so stopBackend relies on the test having set it.
 */
package app.leaderboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.BackendTestSupport.call;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.game.GameUserStore;
import backend.BackendServer;
import bmob.BmobConfig;
import cn.lorrolix.PuzzleGame;
import cn.lorrolix.bmob.entity.SocializeUser;
import prefs.PrefsUtil;
import state.PreviewState;
import support.BackendTestSupport;
import support.UiTestSupport;

class LeaderboardPageTest {
    /**
     * Assigned by each test after the game reaches the menu, and stopped after each test.
     */
    private BackendServer server;

    @AfterEach
    void stopBackend() {
        server.stop();
    }

    /**
     * Saves one player with only a display name and a level count. It returns the save result's
     * data as a String, which the first test uses as the objectId of the local profile.
     */
    private static String savePlayer(String name, int totalLevels) throws InterruptedException {
        SocializeUser user = new SocializeUser();
        user.setDisplayName(name);
        user.setTotalLevels(totalLevels);
        return (String) call(cb -> BmobConfig.userService.saveUser(user, cb)).data;
    }

    /** The Ranks page on the menu's stage, shown and loaded. */
    private static LeaderboardPage openPage(PuzzleGame game) {
        // The 480 by 590 group goes on the current screen's stage first. The page is then
        // constructed with it and later added to it, so the page ends up on the stage too.
        Group pageGroup = new Group();
        pageGroup.setSize(480, 590);
        game.getCurrScreen().stage.addActor(pageGroup);
        LeaderboardPage page = new LeaderboardPage(pageGroup, game.getCurrScreen());
        // The four setup calls run in this order before the page is attached and shown.
        // ShopPageTest.openShop follows the same sequence.
        page.initProperties();
        page.bindUI();
        page.initUI();
        page.bindListeners();
        pageGroup.addActor(page);
        page.show(null);

        // Rows are read only after the page's loading flag turns false.
        UiTestSupport.waitUntil(() -> !page.loading);
        return page;
    }

    @Test
    void theLevelRankingListsThePlayersOfTheBackendAndThePlayersOwnRow() throws Exception {
        PuzzleGame game = UiTestSupport.startToMenu();
        server = BackendTestSupport.start();
        // Levels 30, 20 and 10 fix the expected order top to bottom. The middle player's objectId
        // is kept to mark it as the local player.
        savePlayer("Ann", 30);
        String me = savePlayer("Bob", 20);
        savePlayer("Cid", 10);
        // The local profile takes the middle player's objectId, name and level count and is saved.
        // The "logined" preference is then set to true, so the page treats a player as logged in.
        GameUserStore store = GameUserStore.getInstance();
        PreviewState profile = store.readGameUser2();
        profile.user.setObjectId(me);
        profile.user.setDisplayName("Bob");
        // Twenty levels won and no PK played: the own row is ranked by its levels.
        profile.user.setTotalLevels(20);
        store.saveUser(profile);
        PrefsUtil.putBoolean(store.settingsPrefs, "logined", true, true);

        LeaderboardPage page = openPage(game);
        // Rows come highest level count first. Levels 30, 20 and 10 put the local player at index
        // 1, showing 20 levels.
        List<LeaderboardPage.LeaderboardLine> rows = UiTestSupport.findAll(page.leaderboardTable, LeaderboardPage.LeaderboardLine.class);
        assertEquals(3, rows.size());
        assertEquals("Ann", rows.get(0).nameLabel.getText().toString());
        assertEquals("Bob", rows.get(1).nameLabel.getText().toString());
        assertEquals("Cid", rows.get(2).nameLabel.getText().toString());
        assertEquals("20", rows.get(1).levelLabel.getText().toString());

        // The own row is a LeaderboardSelfLine under pageView.weekGroup, outside the table, and
        // exactly one is expected.
        List<LeaderboardPage.LeaderboardSelfLine> own = UiTestSupport.findAll(page.pageView.weekGroup, LeaderboardPage.LeaderboardSelfLine.class);
        assertEquals(1, own.size());
        // The test waits for position to reach 2 instead of reading it right away, and only then
        // checks the rank and level labels.
        UiTestSupport.waitUntil(() -> own.get(0).position == 2);
        assertEquals("2", own.get(0).layout.rankLabel.getText().toString());
        assertEquals("20", own.get(0).layout.levelLabel.getText().toString());
        assertTrue(page.pageView.weekGroup.isVisible());
    }

    @Test
    void scrollingTheTripleStarListToItsEndLoadsItsNextPage() throws Exception {
        PuzzleGame game = UiTestSupport.startToMenu();
        server = BackendTestSupport.start();
        // Saves 51 players with triple-star counts 1 to 51, one more than the 50 rows the first
        // load shows.
        for (int stars = 1; stars <= 51; stars++) {
            SocializeUser user = new SocializeUser();
            user.setDisplayName("P" + stars);
            user.setTripleStar(stars);
            call(cb -> BmobConfig.userService.saveUser(user, cb));
        }
        LeaderboardPage page = openPage(game);
        // Switching to the triple-star type starts another load, awaited like the first one.
        UiTestSupport.click(page.tripleStarTypeBtn);
        UiTestSupport.waitUntil(() -> !page.loading);
        // Only 50 of the 51 players appear, so the one-star player is left for the next page.
        assertEquals(50, UiTestSupport.findAll(page.tripleStarTable, LeaderboardPage.TripleStarLine.class).size());

        // The scroll pane is laid out so it has a size, then scrolled to 100 percent and snapped
        // there at once with updateVisualScroll. act(0) then runs one frame of the page with the
        // bottom reached, and the next load is awaited.
        page.tripleStarScrollPane.layout();
        page.tripleStarScrollPane.setScrollPercentY(1);
        page.tripleStarScrollPane.updateVisualScroll();
        page.act(0);
        UiTestSupport.waitUntil(() -> !page.loading);
        List<LeaderboardPage.TripleStarLine> rows = UiTestSupport.findAll(page.tripleStarTable, LeaderboardPage.TripleStarLine.class);
        // After the second page all 51 rows are present. Index 50, the last row, holds the player
        // with the fewest stars.
        assertEquals(51, rows.size());
        assertEquals("P1", rows.get(50).nameLabel.getText().toString());
    }
}
