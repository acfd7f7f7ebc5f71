package guide;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.game.GameUserStore;
import app.util.UiBinder;
import prefs.PrefsUtil;

/**
 * The one-time guides: the guide named key (e.g. "guide_game_basic_1") is the layout
 * ui/guide/&lt;key&gt;.xml; it is shown over a screen the first time only, and a tap closes it.
 */
public class GuideManager {

    public static GuideManager instance;

    /**
     * Created lazily on first use; synchronized so that only one instance is made.
     */
    public static synchronized GuideManager getInstance() {
        if (instance == null) {
            instance = new GuideManager();
        }
        return instance;
    }

    /**
     * The layout file of the guide named key, or null when the game has no such guide.
     */
    public FileHandle getGuide(String key) {
        FileHandle file = Gdx.files.internal("ui/guide/" + key + ".xml");
        // A missing file means there is no such guide, so showGuide does nothing for unknown keys.
        return file.exists() ? file : null;
    }

    /**
     * Shows the guide over root unless it was shown before or there is no such guide. The settings
     * remember it under its key once closed.
     */
    public void showGuide(final String key, Group root) {
        final FileHandle file = getGuide(key);
        if (file == null
                || PrefsUtil.getBoolean(GameUserStore.getInstance().settingsPrefs, key, false)) {
            return;
        }
        final Group guide = new Group();
        UiBinder.bind(guide, file.path());
        guide.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Marked as shown only on a tap, so a guide left untapped appears again next time.
                PrefsUtil.putBoolean(GameUserStore.getInstance().settingsPrefs, key, true, true);
                guide.remove();
            }
        });
        root.addActor(guide);
    }
}
