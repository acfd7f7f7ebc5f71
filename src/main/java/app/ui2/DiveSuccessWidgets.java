/*
 * Holds the success dialog's actors as public fields, with no binding method of its own, so each
 * field stays null until it is assigned.
 */
package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.ButtonActor;
import app.ui.ClaimButton;

/**
 * View holder of dive_game_success_dialog.xml (a dive puzzle won); DiveSuccessDialog fills it.
 */
public class DiveSuccessWidgets {
    public Group topGroup;
    public Group imageGroup;
    public Label stepLabel;
    /**
     * Each reward shown has its own image field and label field: cash, prestige and stars.
     */
    public Image cashActor;
    public Label cashLabel;
    public Image prestigeActor;
    public Label prestigeLabel;
    public Image starActor;
    public Label starLabel;
    public Group doubleClaimGroup;
    public ClaimButton doubleClaim;
    public Label doubleClaimNumLabel;
    public Group bottomGroup;
    /**
     * The discard line is a group with its own label and button, separate from the next button.
     */
    public Group discardGroup;
    public Label discardLabel;
    public ButtonActor discard;
    public ButtonActor next;
}
