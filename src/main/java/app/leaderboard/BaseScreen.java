package app.leaderboard;

import java.util.Map;

import com.badlogic.gdx.scenes.scene2d.Group;

import cn.lorrolix.frame.VScreen;

/**
 * A page of the main screen (home, leaderboard, daily challenge, shop). The screen runs
 * initProperties, bindUI, initUI and bindListeners once, adds the page to container, and calls
 * show each time the page's tab is picked.
 */
public class BaseScreen extends Group {
    /** The group the page is shown in; pages take its size. */
    public Group container;
    /** The screen the page belongs to. */
    public VScreen screen;

    public BaseScreen(Group container, VScreen screen) {
        this.container = container;
        this.screen = screen;
    }

    /**
     * These hooks do nothing by default; a page overrides only those it needs, and runs them in
     * the order the class comment gives.
     */
    public void initProperties() {
    }

    /** Loads the page's layout. */
    public void bindUI() {
    }

    /** Builds the page's content from the layout. */
    public void initUI() {
    }

    public void bindListeners() {
    }

    /** Shows the page; params is the screen's context map (may be null). */
    public void show(Map<String, Object> params) {
        // A page that overrides show must make itself visible too, as DailyPage does before it
        // refreshes.
        setVisible(true);
    }

    /** Starts the page's guide, if it has one; called when no dialog is pending. */
    public void showGuide() {
    }
}
