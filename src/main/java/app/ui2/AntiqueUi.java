/*
 * Keeps typed references to actors that bindActors looks up by name inside a scene2d Group,
 * choosing one of two name sets by the variant fixed in the constructor. Construct first, then
 * call bindActors once the group already holds its children; until then every field but variant is
 * null. Both layouts share the same fields, so a field's meaning and runtime class depend on the
 * variant, and callers must read fields as the layout they bound.
 */
package app.ui2;

import app.ui.DecoratedLabel;
import app.ui.NinePatchProgressBar;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class AntiqueUi {
    /**
     * Set only by the constructor; 0 selects the first name set in bindActors, and any other
     * value, negatives included, selects the second.
     */
    public final int variant;
    public app.ui.ButtonActor sellButton;
    public Label primaryLabel;
    public Label secondaryLabel;
    public Group contentGroup;
    public Group infoGroup;
    public Group buyerItemGroup;
    public Group noviceItemGroup;
    public Group topGroup;
    public Image backgroundImage;
    /**
     * Declared as Object because the runtime class differs by layout: watchAdButton is a
     * DecoratedLabel in variant 0 but a Label otherwise, closeButton an ImageButton or a Label,
     * and infoButton an ImageButton or a NinePatchProgressBar.
     */
    public Object watchAdButton;
    public Object closeButton;
    public Object infoButton;
    /** Variant 0: the ad mark on the ad sale, shown while a rewarded ad can be had. */
    public Image adTag;

    /**
     * Group.findActor searches the group's descendants by name and returns null when none matches,
     * so a missing name leaves that field null, while a found actor of another class makes its
     * cast throw ClassCastException.
     */
    public void bindActors(Group group) {
        switch (this.variant) {
            case 0:
                this.primaryLabel = (Label) group.findActor("mysteriousPriceLabel");
                this.secondaryLabel = (Label) group.findActor("priceLabel");
                this.contentGroup = (Group) group.findActor("contentGroup");
                this.infoGroup = (Group) group.findActor("infoGroup");
                this.buyerItemGroup = (Group) group.findActor("mysteriousBuyerItem");
                this.noviceItemGroup = (Group) group.findActor("noviceBuyerItem");
                this.topGroup = (Group) group.findActor("topGroup");
                this.watchAdButton = (DecoratedLabel) group.findActor("watchAd");
                this.backgroundImage = (Image) group.findActor("bg");
                Image image = (Image) group.findActor("direct");
                this.adTag = (Image) group.findActor("adTag");
                this.closeButton = (ImageButton) group.findActor("close");
                this.infoButton = (ImageButton) group.findActor("info");
                this.sellButton = (app.ui.ButtonActor) group.findActor("sell");
                return;
            default:
                this.primaryLabel = (Label) group.findActor("progressLabel");
                this.secondaryLabel = (Label) group.findActor("startTimeLabel");
                this.watchAdButton = (Label) group.findActor("timeLabel");
                this.closeButton = (Label) group.findActor("nameLabel");
                this.contentGroup = (Group) group.findActor("endedGroup");
                this.infoGroup = (Group) group.findActor("finishedGroup");
                this.buyerItemGroup = (Group) group.findActor("nameGroup");
                this.noviceItemGroup = (Group) group.findActor("notStartedGroup");
                this.topGroup = (Group) group.findActor("startedGroup");
                this.backgroundImage = (Image) group.findActor("bg");
                Image image2 = (Image) group.findActor("nameBg");
                this.sellButton = (app.ui.ButtonActor) group.findActor("receive");
                this.infoButton = (NinePatchProgressBar) group.findActor("progressBar");
                return;
        }
    }

    public AntiqueUi(int i) {
        this.variant = i;
    }
}
