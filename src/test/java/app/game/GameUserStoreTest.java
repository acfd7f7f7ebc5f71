/*
 * Saves a full profile through GameUserStore, then builds a second store over the preferences file
 * on disk and checks every field reads back. That includes the device number the store assigned.
 * The singleton is cleared after the test so the next getInstance builds a fresh store.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.backends.headless.HeadlessPreferences;

import config.GameConfig;
import state.PreviewState;
import support.GdxTestSupport;

class GameUserStoreTest {

    @BeforeAll
    static void startGdx() {
        GdxTestSupport.start();
    }

    @AfterEach
    void forgetTheStore() {
        GameUserStore.instance = null;
    }

    @Test
    void theProfileIsReadBackAfterARestart() {
        GameUserStore store = GameUserStore.getInstance();
        PreviewState profile = store.readGameUser2();
        profile.user.setObjectId("abc123");
        profile.user.setDisplayName("Ann");
        profile.user.setCoin(1234L);
        // 5,000,000,000 is above the int range, so this checks the score is kept as a long.
        profile.user.setScore(5000000000L);
        profile.user.setBasicLevels(12);
        profile.user.setHeadPicFileName("head7");
        profile.comment = 1;
        profile.language = "fr";
        profile.puzzlePreview = true;
        store.saveUser(profile);

        // A restart: a new store over the preferences file as the first one left it on disk.
        GameUserStore restarted = new GameUserStore();
        // A new HeadlessPreferences reads what the first store flushed to .prefs/, standing in for
        // a restart.
        restarted.settingsPrefs = new HeadlessPreferences(GameConfig.prefsPrefix + "_gameSetting", ".prefs/");
        GameUserStore.instance = restarted;
        PreviewState read = restarted.readGameUser2();
        assertEquals("abc123", read.user.getObjectId());
        assertEquals("Ann", read.user.getDisplayName());
        assertEquals(1234L, restarted.getCoins());
        assertEquals(12, restarted.getBasicLevels());
        assertEquals("head7", read.user.getHeadPicFileName());
        assertEquals(5000000000L, read.user.getScore());
        assertEquals(5000000000L, restarted.getScore());
        assertEquals(1, read.comment);
        assertEquals("fr", read.language);
        assertTrue(read.puzzlePreview);
        // The device number is assigned by the store, not set here, and must survive the restart.
        assertEquals(profile.localDeviceNumber, read.localDeviceNumber);
    }
}
