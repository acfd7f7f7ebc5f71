/*
 * Holds two blocks of public widget references with no methods. The block before the blank line
 * covers generic panel parts: groups, a title, a background, and cancel and ok buttons. The block
 * from levelLabel on covers screen layers, booster, item, minimap, queue and reward groups, plus
 * controls named eye, edit and setting.
 */
package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Plain holder of panel widgets; every field is null until assigned elsewhere. RestaurantGameScreen
 * fills the second set from restaurant_game_screen.xml.
 */
public class PanelViews {
    public Group panelGroup;
    public Group rowGroup;
    public Group itemGroup;
    public Group iconGroup;
    public Group textGroup;
    public Group badgeGroup;
    public Group tipGroup;
    public Group buttonGroup;
    public Group infoGroup;
    public Group listGroup;
    public Group headerGroup;
    public Group footerGroup;
    public Group barGroup;
    public Label titleLabel;
    public Group extraGroup;
    public Group closeGroup;
    public Image background;
    public ImageButton cancelButton;
    public ImageButton okButton;

    /**
     * The second block begins here; nothing in this class links it to the first.
     */
    public Label levelLabel;
    public Group topGroup;
    public Group bottomGroup;
    public Group centerGroup;
    public Group bgGroup;
    public Group boosterGroup;
    public Group itemsGroup;
    public Group lifeGroup;
    public Group minimapGroup;
    public Group pieceGroup;
    public Group promptGroup;
    public Group queueGroup;
    public Group rewardGroup;
    public Group settingGroup;
    public Group shadowGroup;
    public Image eye;
    public ImageButton edit;
    public ImageButton setting;
}
