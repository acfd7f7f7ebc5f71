package app.leaderboard;

import java.util.HashMap;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.util.AudioManager;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.MenuScreen;

/**
 * The leaderboard's "log in" buttons (shown instead of the player's own rows while logged out): back to
 * the menu, which then signs in (willLogin), as the settings' connect button does.
 */
public class ErrorLogger extends ClickListener {
    public final LeaderboardPage page;

    public ErrorLogger(LeaderboardPage page) {
        this.page = page;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AudioManager.playSound("common/sound.button.click");
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The menu reads willLogin on arrival and starts signing in; this click only sends the
        // player there with that flag.
        params.put("willLogin", true);
        GameHolder.get().goScreen(MenuScreen.class, params);
    }
}
