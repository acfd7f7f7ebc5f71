package triple;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Timer;

import app.dialog.TripleFailDialog;
import app.game.GameUserStore;
import app.level2.LevelWinChecker;
import app.util.AudioManager;
import board.BoardView;
import board.ElementActor;
import board.Tile;
import cn.lorrolix.frame.VGame;
import prefs.PrefsUtil;
import screenui.TripleGameScreenUI;
import tripleui.TripleDialogs;

/**
 * A triple level on screen: the board built from the model, the top bar (level, stars, time, combo)
 * and the result checks. It also is the game the result dialogs stop and resume.
 */
public class TripleView {
    /** A combo lasts this long after a match (ms). */
    public static final long COMBO_TIME = 8000L;

    public TripleModel model;
    public Stage stage;
    public TripleGameScreenUI ui;
    public VGame game;
    public BoardView board;
    public TripleDialogs dialogs;
    public LevelWinChecker checker;
    /** The ticking of the last ten seconds, while it runs. */
    public Timer.Task warningTask;

    public TripleView(TripleModel model, Stage stage, TripleGameScreenUI ui, VGame game) {
        this.model = model;
        this.stage = stage;
        this.ui = ui;
        this.game = game;
        // From here on the model points back to this view.
        model.game = this;
        dialogs = new TripleDialogs(this, stage);
        checker = new LevelWinChecker(this);
        board = new BoardView(this);
        ui.levelLabel.setText(model.level);
        ui.starLabel.setText(model.stars);
        // timeLimit is 0 for a level without a limit; clamping to at least 1 keeps the bar's
        // maximum non-zero.
        ui.timeProgressBar.maxValue = Math.max(model.levelData.timeLimit, 1);
        // The combo bar is measured in milliseconds, so it fills up to 8000.
        ui.comboProgressBar.maxValue = COMBO_TIME;
        ui.comboNumGroup.setVisible(false);
    }

    /** Stops the ticking of the last ten seconds. */
    public void stopWarning() {
        model.warning = false;
        // warningTask is null when no countdown runs; clearing it lets stopWarning be called more
        // than once.
        if (warningTask != null) {
            warningTask.cancel();
            warningTask = null;
        }
    }

    /** The combo ends. */
    public void resetCombo() {
        model.combo = 0;
        ui.comboNumGroup.setVisible(false);
        ui.comboProgressBar.setProgress(0);
    }

    /** The game stops (time up, or won): the clock's warning ends and the board takes no touch. */
    public void stop() {
        stopWarning();
        // The board takes no touches until resume sets childrenOnly again.
        ui.centerGroup.setTouchable(Touchable.disabled);
    }

    /** The game goes on after a failure the player paid to continue from. */
    public void resume() {
        model.gameOver = false;
        // Same clamp as in the constructor, so a limit of 0 still gives a maximum of 1.
        ui.timeProgressBar.maxValue = Math.max(model.levelData.timeLimit, 1);
        ui.centerGroup.setTouchable(Touchable.childrenOnly);
    }

    /** Every tile is empty: the level counts as passed. */
    public void finishLevel() {
        model.gameOver = true;
        stop();
        GameUserStore store = GameUserStore.getInstance();
        // Only raises the record: with 5 stored, finishing level 3 leaves 5.
        if (model.level > store.getTripleLevels()) {
            PrefsUtil.putInteger(store.settingsPrefs, "tripleLevels", model.level, true);
        }
    }

    /**
     * After a move: when the level is not over and no element can move any more (every tile with
     * room is covered, and no top layer has a free slot), the game is lost.
     */
    public void checkResult() {
        // After a win or a loss, no further check runs, so the fail dialog opens once.
        if (model.finished || model.gameOver) {
            return;
        }
        boolean canMove = false;
        for (Tile tile : model.tiles.values()) {
            // A covered tile cannot take an element, so it offers no move.
            if (tile.covering != null) {
                continue;
            }
            // Only elements on the tile's top layer count toward whether it is full.
            int top = tile.topLayer();
            int count = 0;
            for (ElementActor e : tile.elements) {
                if (e.data.layer == top) {
                    count++;
                }
            }
            // A top layer with fewer than three elements has a free slot (e.g. two means room for
            // one more). An uncovered empty tile counts 0, so it always leaves a move.
            if (count < 3) {
                canMove = true;
                break;
            }
        }
        // If every tile is covered or full, or there are no tiles, canMove stays false and the
        // level is lost.
        if (!canMove) {
            // gameOver is set first, so any later checkResult returns at once.
            model.gameOver = true;
            stop();
            AudioManager.playSound("triple/sound.game.fail");
            new TripleFailDialog(this).build(stage);
        }
    }
}
