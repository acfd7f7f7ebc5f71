package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.ButtonActor;

/**
 * The named actors of one antique for sale in the antique shop (template antiqueItem), looked up by
 * AntiqueChooseScreen.AntiqueItem.bindUI.
 */
public class AntiqueItemUi {
    /** Today's ad unlocks left. */
    public Label numLabel;
    /** The antique's picture. */
    public Group imageGroup;
    /** The ad unlock (the fourth antique). */
    public Group watchAdGroup;
    public ButtonActor watchAd;
    /** Buys the antique for cash; its label shows the price. */
    public ButtonActor buy;
}
