package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The named actors of the antique sale result (ui/dialog/antique_trading_result_dialog.xml): the
 * antique's picture and name, the sale's cash and gain, the prestige and stars won, the two ad
 * claims (each in a group with its count of today's claims left) and the next button.
 */
public class AntiqueResultUi {
    public Actor next;
    public Actor originalClaim;
    public Group originalClaimGroup;
    public Label originalClaimNumLabel;
    public Actor doubleClaim;
    public Group doubleClaimGroup;
    public Label doubleClaimNumLabel;
    public Label prestigeLabel;
    public Group prestigeGroup;
    /** Where the won prestige flies from. */
    public Actor prestigeActor;
    public Label starLabel;
    public Group starGroup;
    /** Where the won stars fly from. */
    public Actor starActor;
    public Label nameLabel;
    public Label cashLabel;
    /** The gain (or loss) against the price paid. */
    public Label disCashLabel;
    /** Where the cash flies from. */
    public Actor cashActor;
    public Group imageGroup;
    /** Holds the gain/loss stamp. */
    public Group tagGroup;
    public Group bottomGroup;
    public Group topGroup;

    /** Finds the named actors in root. */
    public void bindActors(Group root) {
        // Each field takes the actor of its own name; a missing name leaves the field null. An
        // actor found under a name but of a type other than the field's fails here with a
        // ClassCastException.
        next = root.findActor("next");
        originalClaim = root.findActor("originalClaim");
        originalClaimGroup = root.findActor("originalClaimGroup");
        originalClaimNumLabel = root.findActor("originalClaimNumLabel");
        doubleClaim = root.findActor("doubleClaim");
        doubleClaimGroup = root.findActor("doubleClaimGroup");
        doubleClaimNumLabel = root.findActor("doubleClaimNumLabel");
        prestigeLabel = root.findActor("prestigeLabel");
        prestigeGroup = root.findActor("prestigeGroup");
        prestigeActor = root.findActor("prestigeActor");
        starLabel = root.findActor("starLabel");
        starGroup = root.findActor("starGroup");
        starActor = root.findActor("starActor");
        nameLabel = root.findActor("nameLabel");
        cashLabel = root.findActor("cashLabel");
        disCashLabel = root.findActor("disCashLabel");
        cashActor = root.findActor("cashActor");
        imageGroup = root.findActor("imageGroup");
        tagGroup = root.findActor("tagGroup");
        bottomGroup = root.findActor("bottomGroup");
        topGroup = root.findActor("topGroup");
    }
}
