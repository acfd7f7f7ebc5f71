/*
 * Collects references to the actors of a match screen by name lookup under a root group: prestige
 * labels, player and opponent groups, head and medal images, and start, watch-ad and close
 * buttons. Mode 0 binds names that match the field names; every other mode binds a different set
 * of actor names into the same fields. Several fields are typed Object because the other modes
 * store Group actors in them, so callers must check or cast before use.
 */
package app.ui2;

import app.ui.DecoratedLabel;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class MatchLayout {
    public final int mode;
    public MatchLayout(int mode) {
        this.mode = mode;
    }

    public void bindActors(Group root) {
        // Only mode 0 uses the match names; any nonzero mode, negative values included, falls to
        // the default branch.
        switch (mode) {
            case 0: {
                // Each lookup searches the root's descendants by name and yields null if none
                // matches; the Label cast then passes, but a found actor of another type throws
                // ClassCastException.
                decrPkPrestigeLabel = (Label) root.findActor("decrPkPrestigeLabel");
                incrPkPrestigeLabel = (Label) root.findActor("incrPkPrestigeLabel");
                myPkPrestigeLabel = (Label) root.findActor("myPkPrestigeLabel");
                opponentPkPrestigeLabel = (Label) root.findActor("opponentPkPrestigeLabel");
                priceLabel = (Label) root.findActor("priceLabel");
                opponentNameLabel = (Label) root.findActor("opponentNameLabel");
                bottomGroup = (Group) root.findActor("bottomGroup");
                contentGroup = (Group) root.findActor("contentGroup");
                myGroup = (Group) root.findActor("myGroup");
                myInfoGroup = (Group) root.findActor("myInfoGroup");
                opponentGroup = (Group) root.findActor("opponentGroup");
                topGroup = (Group) root.findActor("topGroup");
                startButton = (DecoratedLabel) root.findActor("start");
                watchAdButton = (DecoratedLabel) root.findActor("watchAd");
                myHeadImage = (Image) root.findActor("myHead");
                myMedalImage = (Image) root.findActor("myMedal");
                opponentHeadImage = (Image) root.findActor("opponentHead");
                opponentMedalImage = (Image) root.findActor("opponentMedal");
                closeButton = (ImageButton) root.findActor("close");
                break;
            }
            default: {
                // 其他模式：同一组字段绑定另一套控件
                decrPkPrestigeLabel = (Label) root.findActor("deviceNumber");
                incrPkPrestigeLabel = (Label) root.findActor("version");
                bottomGroup = (Group) root.findActor("bottomGroup");
                contentGroup = (Group) root.findActor("connect");
                myGroup = (Group) root.findActor("contentGroup");
                myInfoGroup = (Group) root.findActor("language");
                opponentGroup = (Group) root.findActor("menu");
                topGroup = (Group) root.findActor("music");
                // These targets are Object fields, which is what lets a Group be stored under a
                // label-named field in this mode.
                opponentPkPrestigeLabel = (Group) root.findActor("preview");
                priceLabel = (Group) root.findActor("privacyPolicy");
                opponentNameLabel = (Group) root.findActor("profile");
                startButton = (Group) root.findActor("redeemCode");
                watchAdButton = (Group) root.findActor("sound");
                opponentMedalImage = (Group) root.findActor("topGroup");
                myHeadImage = (Image) root.findActor("switchMusic");
                myMedalImage = (Image) root.findActor("switchPreview");
                opponentHeadImage = (Image) root.findActor("switchSound");
                closeButton = (ImageButton) root.findActor("close");
                myPkPrestigeLabel = (Label) root.findActor("title");
            }
        }
    }

    public Label decrPkPrestigeLabel;
    public Label incrPkPrestigeLabel;
    public Label myPkPrestigeLabel;
    /**
     * Holds a Label in mode 0 and a Group in other modes.
     */
    public Object opponentPkPrestigeLabel;
    public Object priceLabel;
    public Object opponentNameLabel;
    public Group bottomGroup, contentGroup, myGroup, myInfoGroup, opponentGroup, topGroup;

    /**
     * Holds a DecoratedLabel in mode 0 and a Group otherwise.
     */
    public Object       startButton;
    public Object       watchAdButton;

    // 图像
    public Image        myHeadImage;
    public Image        myMedalImage;
    public Image        opponentHeadImage;
    /**
     * Image in mode 0, Group in other modes.
     */
    public Object       opponentMedalImage;
    public ImageButton  closeButton;
}
