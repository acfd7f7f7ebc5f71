/*
 * Checks the settings dialog's switches and language choice in the headless game. The first test
 * flips three switches, then checks the audio flags and the switch images. It then checks the
 * persisted state as a restart would see it: the settings file read from disk and a second dialog
 * built anew. The second test picks Russian in the language dialog, waits for the menu to be
 * rebuilt, and checks the shown text and the saved choice. The after-step turns music and sound
 * back on, and resets preview, language and locale for later tests.
 */
package app.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.lorrolix.common.LorroLix;

import app.game.GameUserStore;
import app.util.ActorUtil;
import app.util.AudioManager;
import cn.lorrolix.PuzzleGame;
import cn.lorrolix.screens.MenuScreen;
import config.GameConfig;
import state.PreviewState;
import support.UiTestSupport;

class SettingDialogTest {

    @AfterEach
    void backToTheDefaults() {
        AudioManager.enableMusic();
        AudioManager.enableSound();
        PreviewState profile = GameUserStore.getInstance().readGameUser2();
        profile.puzzlePreview = false;
        profile.language = "";
        GameUserStore.getInstance().saveUser(profile);
        LorroLix.localization.locale = Locale.getDefault();
    }

    /**
     * Switch images are compared by the texture behind their region, looked up in the same way as
     * the switchOn and switchOff regions.
     */
    private static Texture switchTexture(Image image) {
        return ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture();
    }

    @Test
    void theSwitchesChangeAndPersist() {
        PuzzleGame game = UiTestSupport.startToMenu();
        SettingDialog dialog = new SettingDialog().build(game.getCurrScreen().stage);
        // Renders 0.3 seconds so the dialog is in place before the clicks.
        UiTestSupport.renderFor(game, 0.3f);
        assertTrue(AudioManager.musicOn);

        // The three clicks turn music and sound off and puzzle preview on, as the assertions below
        // check.
        UiTestSupport.click(dialog.ui.topGroup);
        UiTestSupport.click((Group) dialog.ui.watchAdButton);
        UiTestSupport.click((Group) dialog.ui.opponentPkPrestigeLabel);

        assertFalse(AudioManager.musicOn);
        assertFalse(AudioManager.soundOn);
        Texture off = ActorUtil.getTextureRegion("core/switchOff").getTexture();
        assertSame(off, switchTexture(dialog.ui.myHeadImage));
        assertSame(off, switchTexture(dialog.ui.opponentHeadImage));
        assertSame(ActorUtil.getTextureRegion("core/switchOn").getTexture(), switchTexture(dialog.ui.myMedalImage));

        // What a restart reads: the settings file on disk, and a settings dialog opened anew.
        Preferences saved = new HeadlessPreferences(GameConfig.prefsPrefix + "_gameSetting", ".prefs/");
        assertFalse(saved.getBoolean("musicOn", true));
        assertFalse(saved.getBoolean("soundOn", true));
        assertTrue(GameUserStore.getInstance().readGameUser2().puzzlePreview);
        // A dialog built anew must show the same saved switch states.
        SettingDialog reopened = new SettingDialog().build(game.getCurrScreen().stage);
        assertSame(off, switchTexture(reopened.ui.myHeadImage));
        assertSame(ActorUtil.getTextureRegion("core/switchOn").getTexture(), switchTexture(reopened.ui.myMedalImage));
    }

    @Test
    void aLanguageChangeReloadsAndShowsTheOtherLanguage() {
        PuzzleGame game = UiTestSupport.startToMenu();
        assertEquals("Play", LorroLix.localization.getString("vstring/label_play"));
        SettingDialog dialog = new SettingDialog().build(game.getCurrScreen().stage);
        // This click opens the language dialog looked up next.
        UiTestSupport.click(dialog.ui.myInfoGroup);
        SelectLanguageDialog languages = UiTestSupport.findAll(game.getCurrScreen().stage.getRoot(), SelectLanguageDialog.class).get(0);
        SelectLanguageDialog.LanguageItem russian = null;
        // Picks the item whose locale is "ru"; if several match, the last wins.
        for (SelectLanguageDialog.LanguageItem item : languages.languageItems) {
            if (item.language.locale.equals("ru")) {
                russian = item;
            }
        }
        UiTestSupport.click(russian);

        // Choosing a language leaves the menu right away; frames are rendered until a menu screen
        // is current again.
        assertFalse(game.getCurrScreen() instanceof MenuScreen);
        UiTestSupport.renderUntil(game, () -> game.getCurrScreen() instanceof MenuScreen);
        UiTestSupport.frame(game);
        assertEquals("Играть", LorroLix.localization.getString("vstring/label_play"));
        assertTrue(UiTestSupport.shows(game.getCurrScreen(), "Играть"));
        // The choice is saved in the profile as the locale code.
        assertEquals("ru", GameUserStore.getInstance().readGameUser2().language);
    }
}
