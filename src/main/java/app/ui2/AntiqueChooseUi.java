package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The named actors of the antique shop (ui/screen/antique_choose_screen.xml), looked up by
 * AntiqueChooseScreen.initScreenUIs.
 */
public class AntiqueChooseUi {
    /** The best sale's price. */
    public Label priceLabel;
    /** The best sale (shown once there is one; cover hides the place until then). */
    public Group bestGroup;
    public Group centerGroup;
    /** The four antiques for sale. */
    public Group contentGroup;
    /** The best sale's picture. */
    public Group imageGroup;
    /** The top bar's cash and prestige. */
    public Group itemGroup;
    /** Two more antiques sold before, beside the best one. */
    public Group lastGroup;
    public Group prevGroup;
    /** Where the passing customers walk. */
    public Group roleGroup;
    public Group topGroup;
    public Image cover;
    /** Opens the prestige ranking. */
    public Image rank;
    public ImageButton close;
}
