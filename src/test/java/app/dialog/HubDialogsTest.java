/*
 * Drives the hub's main screen headlessly and checks one dialog's layout and one dialog's name
 * editing. Each test starts the game at the menu and presses play to reach the main screen. It
 * then clicks buttons and renders single frames, so each opened dialog is laid out before it is
 * inspected. The profile test also starts a local backend and links the stored profile to a user
 * row created there. It swaps Gdx.input for a Mockito mock whose text prompt answers at once with
 * the current first element of an array. The after-step puts the real input back and stops the
 * server.
 */
package app.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static support.BackendTestSupport.call;
import static support.UiTestSupport.click;
import static support.UiTestSupport.findAll;
import static support.UiTestSupport.frame;
import static support.UiTestSupport.renderUntil;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.game.GameUserStore;
import backend.BackendServer;
import bmob.BmobConfig;
import cn.lorrolix.bmob.entity.SocializeUser;
import state.PreviewState;
import cn.lorrolix.PuzzleGame;
import cn.lorrolix.screens.MainScreen;
import support.BackendTestSupport;
import support.UiTestSupport;

/** Dialogs of the hub: the cups of the months, and a typed name in the profile. */
class HubDialogsTest {
    private BackendServer server;
    private Input input;

    @AfterEach
    void restore() {
        // Only the profile test starts a backend or swaps the input, so both are null-checked;
        // restoring Gdx.input keeps the mock out of later tests.
        if (server != null) server.stop();
        if (input != null) Gdx.input = input;
    }

    /**
     * Clicks play on the menu and renders until the main screen is current. It renders one more
     * frame so the screen's actors are laid out before the caller looks them up.
     */
    private static MainScreen main(PuzzleGame game) {
        click(game.getCurrScreen().findActor("play"));
        renderUntil(game, () -> game.getCurrScreen() instanceof MainScreen);
        frame(game);
        return (MainScreen) game.getCurrScreen();
    }

    @Test
    void theCupsButtonOfTheDailyPageListsEveryMonthBetweenTheBars() {
        PuzzleGame game = UiTestSupport.startToMenu();
        MainScreen main = main(game);
        click(main.stage.getRoot().findActor("btnDaily"));
        frame(game);
        click(main.currPage.findActor("cups"));
        frame(game);
        CupsDialog cups = findAll(main.stage.getRoot(), CupsDialog.class).get(0);
        Group top = (Group) cups.findActor("topGroup");
        Group list = (Group) cups.uiBuilder.scrollArea;
        assertTrue(list.getHeight() > 0);
        // The scroll area must end exactly where topGroup begins: its y plus its height equals the
        // top group's y, within 0.01.
        assertEquals(top.getY(), list.getY() + list.getHeight(), 0.01f);
        // One child in the cup group for each month info.
        assertEquals(cups.monthInfos.size(), cups.cupGroup.getChildren().size);
        assertEquals(list.getHeight(), cups.cupScroll.getHeight(), 0.01f);
    }

    @Test
    void aTypedNameReplacesTheProfileNameLocallyAndOnTheBackendAndABlankOneIsIgnored() throws Exception {
        PuzzleGame game = UiTestSupport.startToMenu();
        server = BackendTestSupport.start();
        GameUserStore store = GameUserStore.getInstance();
        // Clears the saved settings so the profile read next starts from defaults.
        store.settingsPrefs.clear();
        store.settingsPrefs.flush();
        // Creates a blank user on the backend; its id is tied to the local profile so a rename has
        // a row to update.
        String id = (String) call(cb -> BmobConfig.userService.saveUser(new SocializeUser(), cb)).data;
        PreviewState player = store.readGameUser2();
        player.user.setObjectId(id);
        store.saveUser(player);
        MainScreen main = main(game);
        // A one-element array lets the mocked prompt's answer change between clicks. It starts as
        // three spaces to test a blank name.
        final String[] typed = {"   "};
        input = Gdx.input;
        Gdx.input = mock(Input.class);
        doAnswer(call -> {
            ((Input.TextInputListener) call.getArgument(0)).input(typed[0]);
            return null;
        }).when(Gdx.input).getTextInput(any(), anyString(), anyString(), anyString());

        click(main.stage.getRoot().findActor("setting"));
        frame(game);
        click(findAll(main.stage.getRoot(), SettingDialog.class).get(0).findActor("profile"));
        frame(game);
        ProfileDialog profile = findAll(main.stage.getRoot(), ProfileDialog.class).get(0);
        Label name = (Label) profile.layout.myInfoGroup;
        String before = name.getText().toString();
        click(name);
        frame(game);
        // Three spaces leave the shown name as it was.
        assertEquals(before, name.getText().toString());

        typed[0] = " Ann Lee ";
        click(name);
        frame(game);
        // The surrounding spaces are trimmed, both on the label and in the saved profile.
        assertEquals("Ann Lee", name.getText().toString());
        assertEquals("Ann Lee", store.readGameUser2().user.getDisplayName());
        // The backend update runs asynchronously, so the REST user query is polled until its row
        // shows the new name; an IOException counts as not yet.
        UiTestSupport.waitUntil(() -> {
            try {
                return BackendTestSupport.rest("GET", "URL_USER", "{\"objectId\":\"" + id + "\"}", null)
                        .contains("\"displayName\":\"Ann Lee\"");
            } catch (java.io.IOException e) {
                return false;
            }
        });
    }
}
