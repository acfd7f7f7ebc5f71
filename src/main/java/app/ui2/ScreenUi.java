package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The named actors of the antique game screen (ui/screen/antique_game_screen.xml), looked up by
 * AntiqueGameScreen.initScreenUIs.
 */
public class ScreenUi {
    /**
     * This class looks up nothing. Every field is null until AntiqueGameScreen.initScreenUIs sets
     * it, so screens must not read them earlier.
     */
    public Label levelLabel;
    public Group bgGroup;
    public Group boosterGroup;
    public Group bottomGroup;
    public Group centerGroup;
    public Group infoGroup;
    public Group itemsGroup;
    public Group lifeGroup;
    public Group minimapGroup;
    public Group pieceGroup;
    public Group queueGroup;
    public Group rewardGroup;
    public Group settingGroup;
    public Group topGroup;
    /** Shown while the full picture is shown instead of the minimap; a tap goes back. */
    public Image eye;
    /** Opens the antique editor (hidden in play). */
    public ImageButton edit;
    /** Opens the pause dialog. */
    public ImageButton setting;
}
