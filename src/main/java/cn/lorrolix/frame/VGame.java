package cn.lorrolix.frame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The application: creates screens from their classes, hands them their context map, and keeps a small
 * key/value store and the banner background shared by all screens.
 */
public class VGame extends Game {
    /** Background drawn under the ad banner while a screen shows it. */
    public Actor bannerBg;
    public ShapeRenderer shapeRenderer;
    /** Work the start hands in, run once by {@link #initTasks()} when the logo shows. */
    public List<Runnable> tasks = new ArrayList<Runnable>();
    /** Loading screen shown in front of a screen whose resources are still loading. */
    public Class<? extends VLoadingScreen> loadingScreenClass;
    public Map<String, Object> data = new HashMap<String, Object>();
    public VScreen prevScreen;
    private boolean showBannerBg;
    private final List<VScreen> disposing = new ArrayList<VScreen>();

    public VGame() {
        // Registers this instance, so GameHolder.get() works from the moment the game exists.
        GameHolder.game = this;
    }

    @Override
    public void create() {
        // Created here rather than in the constructor because GL objects need the context that
        // exists from create(); shapeRenderer is null before this.
        shapeRenderer = new ShapeRenderer();
    }

    public <T extends VScreen> T newScreen(Class<T> screenClass) {
        try {
            // Every screen class needs a public constructor taking a VGame; without one this
            // throws IllegalStateException.
            return screenClass.getConstructor(VGame.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + screenClass.getName(), e);
        }
    }

    /** Creates the screen, prepares it and shows it at once. */
    public void setScreen(Class<? extends VScreen> screenClass) {
        VScreen screen = newScreen(screenClass);
        screen.setContextMap(new HashMap<String, Object>());
        // Set before the initProperties call so that show() does not run initProperties a second
        // time.
        screen.propertiesReady = true;
        screen.initProperties();
        screen.loadResources();
        // false: the old screen stays alive until hidePrevScreen is called.
        setScreen(screen, false);
    }

    /** Shows a prepared screen; the screen shown before it is disposed now, or later by {@link #hidePrevScreen()}. */
    public void setScreen(VScreen screen, boolean disposePrev) {
        // Captured before super.setScreen, which hides the old screen and shows the new one.
        prevScreen = getCurrScreen();
        super.setScreen(screen);
        if (disposePrev) {
            hidePrevScreen();
        }
    }

    public void goScreen(Class<? extends VScreen> screenClass) {
        goScreen(screenClass, new HashMap<String, Object>());
    }

    /**
     * Creates the screen with the given context and shows it once its resources have loaded; its
     * initProperties runs then, since it may build on those resources.
     */
    public void goScreen(Class<? extends VScreen> screenClass, Map<String, Object> contextMap) {
        VScreen screen = newScreen(screenClass);
        // A null context becomes an empty map, so screens can read contextMap without a null
        // check.
        screen.setContextMap(contextMap != null ? contextMap : new HashMap<String, Object>());
        screen.loadResources();
        if (loadingScreenClass == null) {
            // With no loading screen, initProperties runs in show(), after loadResources was only
            // queued.
            setScreen(screen, true);
            return;
        }
        VLoadingScreen loading = newScreen(loadingScreenClass);
        // The loading screen holds the target screen; the screen that was current is disposed
        // after this frame.
        loading.targetScreen = screen;
        loading.setContextMap(new HashMap<String, Object>());
        setScreen(loading, true);
    }

    /** Disposes the screen shown before the current one, after the frame that is being drawn. */
    public void hidePrevScreen() {
        // Skips disposal when the same screen is still shown, so a live screen is never disposed.
        if (prevScreen != null && prevScreen != getCurrScreen()) {
            // Disposal is deferred to render(), after the frame, so a screen that calls this from
            // its own act or draw is not torn down mid-frame.
            disposing.add(prevScreen);
        }
        prevScreen = null;
    }

    public VScreen getCurrScreen() {
        // Every screen set must be a VScreen; any other Screen makes this cast throw.
        return (VScreen) getScreen();
    }

    public void initTasks() {
        // A task must not add to tasks while the loop runs, or the ArrayList iterator throws.
        for (Runnable task : tasks) {
            task.run();
        }
        // Cleared after the loop, so a second call runs nothing.
        tasks.clear();
    }

    public void putData(String key, Object value) {
        data.put(key, value);
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        return VUtil.getBooleanValue(data, key, defaultValue);
    }

    public boolean isShowBannerBg() {
        return showBannerBg;
    }

    public void setShowBannerBg(boolean showBannerBg) {
        this.showBannerBg = showBannerBg;
    }

    @Override
    public void render() {
        super.render();
        // Runs after super.render, once no stage is drawing.
        for (VScreen screen : disposing) {
            screen.dispose();
        }
        disposing.clear();
    }
}
