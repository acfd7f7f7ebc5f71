package app.panel;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * View holder of the redeem code dialog (ui/dialog/redeem_code_dialog.xml); bindings by kind, 4 being
 * that dialog.
 */
public class RedeemPanel {
    /**
     * The kind is kept as given; bindTo does not read it.
     */
    public final int kind;
    /** The area to tap to type a code. */
    public Object codeArea;
    /** The code typed. */
    public Object codeInput;
    /** Sends the code; hidden while the backend answers. */
    public Object submitButton;
    /** Where the won coins fly from. */
    public Object coinButton;
    /** Shown once a code paid its coins. */
    public Object successGroup;
    public Object messageLabel;

    public RedeemPanel(int kind) {
        this.kind = kind;
    }

    /** Finds the dialog's named actors in group. */
    public void bindTo(Group group) {
        // The layout names differ from the field names here: codeArea is "codeGroup" and codeInput
        // is "codeLabel". A name that is not found leaves its field null.
        codeArea = group.findActor("codeGroup");
        codeInput = group.findActor("codeLabel");
        submitButton = group.findActor("submit");
        coinButton = group.findActor("coin");
        successGroup = group.findActor("successGroup");
        messageLabel = group.findActor("messageLabel");
    }
}
