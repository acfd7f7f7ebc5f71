package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.ButtonActor;

/**
 * View holder of dive_main_screen.xml: the sea and the boat, the top bar (close, dive cash and
 * prestige, rank, boat chooser), the O2 level with its upgrade, and the start and ad buttons.
 */
public class DiveMainScreenUi {
    public Image seaImage;
    public Group boatGroup;
    public Group topGroup;
    public ImageButton closeButton;
    public Group itemGroup;
    public Image rankImage;
    public ImageButton chooseButton;
    public Label o2Label;
    public Label timeLabel;
    public ButtonActor upgradeButton;
    public Label upgradePriceLabel;
    public ButtonActor startButton;
    public Label priceLabel;
    public ButtonActor watchAdButton;

    /** Finds the named actors in root. */
    public void bindActors(Group root) {
        // Each field gets the actor of that name, or null when there is none. The assignment casts
        // to the field's type, so an actor of another class under that name throws
        // ClassCastException here.
        seaImage = root.findActor("sea");
        boatGroup = root.findActor("boatGroup");
        topGroup = root.findActor("topGroup");
        closeButton = root.findActor("close");
        itemGroup = root.findActor("itemGroup");
        rankImage = root.findActor("rank");
        chooseButton = root.findActor("choose");
        o2Label = root.findActor("o2Label");
        timeLabel = root.findActor("timeLabel");
        // "upgrade", "start" and "watchAd" must be ButtonActor in the layout, or these lines
        // throw.
        upgradeButton = root.findActor("upgrade");
        upgradePriceLabel = root.findActor("upgradePriceLabel");
        startButton = root.findActor("start");
        priceLabel = root.findActor("priceLabel");
        watchAdButton = root.findActor("watchAd");
    }
}
