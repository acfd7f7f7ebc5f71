package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.game.DataSubmitter;
import app.game.GameUserStore;
import app.util.AudioManager;
import app.util.UiBinder;
import callee.CalleeHandler;
import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.screens.MainScreen;
import prefs.PrefsUtil;
import text.LabelFormatter;
import triple.TripleView;

/**
 * A triple level passed: the level and the stars won (added to the triple stars); "next" starts the
 * next level (the last one, 20, goes home), "close" goes home. While a rewarded ad can be watched a
 * pulser slides along its track (BonusPulseTask).
 */
public class BonusDialog extends BaseDialog {
    /**
     * The level after the last one sends the player home instead of starting a level.
     */
    public static final int LAST_LEVEL = 20;

    /** The pulser and the track it slides along. */
    public static class Views {
        public Group track;
        public Actor pulser;
        public Label levelLabel;
        public Label starLabel;
        public Actor nextButton;
        public Actor homeButton;
    }

    public TripleView game;
    public Views views = new Views();
    public boolean pulsing;

    public BonusDialog(TripleView game) {
        super(true);
        this.game = game;
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/triple_success_dialog.xml");
        views.track = findActor("track");
        views.pulser = findActor("pulser");
        views.levelLabel = findActor("levelLabel");
        views.starLabel = findActor("starLabel");
        views.nextButton = findActor("next");
        views.homeButton = findActor("home");
    }

    @Override
    public void initUI() {
        // The level number is appended to the "Lv " prefix, e.g. level 7 shows "Lv 7".
        LabelFormatter.setTextWithNumber(new StringBuilder("Lv "), game.model.level, views.levelLabel);
        views.starLabel.setText(game.model.stars);
        // The stars won, with the last match's star landed, are added to the triple stars.
        GameUserStore store = GameUserStore.getInstance();
        // Each initUI call adds again; with 12 stored and 3 won the value becomes 15, starting
        // from 0 when unset.
        PrefsUtil.putInteger(store.settingsPrefs, "tripleStar", PrefsUtil.getInteger(store.settingsPrefs, "tripleStar", 0) + game.model.stars, true);
        // Submitted after the local update, so the sent user data includes the new stars.
        DataSubmitter.submitUser();
        // Hidden until BonusPulseTask decides whether a pulse is shown.
        views.track.setVisible(false);
        // Run as an action, so the task starts on the dialog's first act, not inside initUI.
        addAction(Actions.run(new BonusPulseTask(this)));
    }

    @Override
    public void bindListeners() {
        bindClickListener(views.nextButton, new Runnable() {
            @Override
            public void run() {
                AudioManager.playSound("common/sound.button.click");
                // From level 20 the next would be 21, above LAST_LEVEL, so the player goes home.
                int next = game.model.level + 1;
                if (next <= LAST_LEVEL) {
                    CalleeHandler.startTriple(next);
                } else {
                    CalleeHandler.navigateHome(MainScreen.PAGE_HOME);
                }
            }
        });
        bindClickListener(views.homeButton, new Runnable() {
            @Override
            public void run() {
                AudioManager.playSound("common/sound.button.click");
                CalleeHandler.navigateHome(MainScreen.PAGE_HOME);
            }
        });
    }
}
