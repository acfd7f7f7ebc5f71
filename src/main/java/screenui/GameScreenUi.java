package screenui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The named actors of a puzzle game screen (ui/screen/game_screen.xml), as BaseGameScreen finds
 * them.
 */
public class GameScreenUi {
    public Label levelLabel;
    public Label stepLabel;
    /** The board: the level's background picture. */
    public Group bgGroup;
    public Group boosterGroup;
    public Group bottomGroup;
    public Group centerGroup;
    public Group coinGroup;
    public Group lifeGroup;
    public Group minimapGroup;
    /** The placed pieces, over the board (same frame as bgGroup). */
    public Group pieceGroup;
    public Group promptGroup;
    public Group queueGroup;
    public Group rewardGroup;
    public Group settingGroup;
    public Group shadowGroup;
    public Group stepGroup;
    public Group topGroup;
    public Actor hintImage;
    public Actor previewToggleImage;
    public Actor editButton;
    public Actor settingButton;
}
