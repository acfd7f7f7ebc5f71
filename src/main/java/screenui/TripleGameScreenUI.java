package screenui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.NinePatchProgressBar;
import app.ui.TimeProgressBar;

/**
 * View holder of triple_game_screen.xml: the time and combo bars, the level, star and combo
 * counters, the board (centerGroup) and the settings button. TripleGameScreen fills the fields.
 */
public class TripleGameScreenUI {
    public TimeProgressBar timeProgressBar;
    public Label comboLabel;
    public Label levelLabel;
    public Label starLabel;
    public Label timeLabel;
    public Group bottomGroup;
    public Group centerGroup;
    public Group comboNumGroup;
    public Group timeGroup;
    public Group topGroup;
    /** The star the stars of a match fly to. */
    public Image comboStarActor;
    public ImageButton setting;
    public NinePatchProgressBar comboProgressBar;
}
