/*
 * Binds a versus screen's actors by name under a root group chosen by mode: player and opponent
 * prestige labels, names, groups, head and medal images and a cancel button. Mode 0 uses names
 * matching the fields; every other mode fills the same fields from another set of names such as
 * head, vip and logout. Fields declared Object accept the different actor types each mode stores.
 */
package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import app.ui.ButtonActor;

public class VersusLayout {
    public final int mode;

    public VersusLayout(int mode) {
        this.mode = mode;
    }

    public void bindActors(Group root) {
        switch (mode) {
            // Each lookup returns the first descendant with that name, or null; the explicit casts
            // throw ClassCastException if the actor is of another type.
            case 0: {
                myPkPrestigeLabel = (Label) root.findActor("myPkPrestigeLabel");
                opponentPkPrestigeLabel = (Label) root.findActor("opponentPkPrestigeLabel");
                opponentNameLabel = (Label) root.findActor("opponentNameLabel");
                contentGroup = (Group) root.findActor("contentGroup");
                myGroup = (Group) root.findActor("myGroup");
                myInfoGroup = (Group) root.findActor("myInfoGroup");
                opponentGroup = (Group) root.findActor("opponentGroup");
                topGroup = (Group) root.findActor("topGroup");
                myHeadImage = (Image) root.findActor("myHead");
                myMedalImage = (Image) root.findActor("myMedal");
                opponentHeadImage = (Image) root.findActor("opponentHead");
                opponentMedalImage = (Image) root.findActor("opponentMedal");
                cancelButton = (ButtonActor) root.findActor("cancel");
                titleLabel = (Label) root.findActor("titleLabel");
                break;
            }
            default: {
                // 其他模式：同一组字段绑定另一套控件
                myPkPrestigeLabel = (Label) root.findActor("challengeLevelLabel");
                opponentPkPrestigeLabel = (Label) root.findActor("coinLabel");
                opponentNameLabel = (Label) root.findActor("idlLabel");
                titleLabel = (Label) root.findActor("passLevelLabel");
                // The group fields are Object, so this mode can store Labels in contentGroup,
                // myGroup and myInfoGroup and ImageButtons in opponentGroup and topGroup.
                contentGroup = (Label) root.findActor("rankLabel");
                myGroup = (Label) root.findActor("starLabel");
                myInfoGroup = (Label) root.findActor("nameLabel");
                myHeadImage = (Image) root.findActor("head");
                myMedalImage = (Image) root.findActor("vip");
                opponentGroup = (ImageButton) root.findActor("close");
                topGroup = (ImageButton) root.findActor("copy");
                // opponentHeadImage gets an ImageButton here and opponentMedalImage a ButtonActor,
                // while myHeadImage and myMedalImage keep the Image type in both modes.
                opponentHeadImage = (ImageButton) root.findActor("editName");
                cancelButton = (ButtonActor) root.findActor("editHead");
                opponentMedalImage = (ButtonActor) root.findActor("logout");
                break;
            }
        }
    }

    // 文字标签
    public Label myPkPrestigeLabel;
    public Label opponentPkPrestigeLabel;
    public Label opponentNameLabel;
    public Label titleLabel;

    // UI组件
    public Object contentGroup;
    /**
     * Group in mode 0; Label in other modes, as is myInfoGroup.
     */
    public Object myGroup;
    public Object myInfoGroup;
    public Object opponentGroup;
    public Object topGroup;
    public ButtonActor cancelButton;

    // Image 控件
    public Image myHeadImage;

    public Image myMedalImage;
    public Object opponentHeadImage;
    public Object opponentMedalImage;
}
