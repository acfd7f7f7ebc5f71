package app.action;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * View holder of a month row of the cups dialog (template "cupItem"); bindings by kind, 2 being the row.
 */
public class CupItemUi {
    /**
     * Stored as given; attachTo binds the same names whatever the kind.
     */
    public final int kind;
    public Object progressBar;
    public Object yearLabel;
    public Object progressLabel;
    public Object doneIcon;

    public CupItemUi(int kind) {
        this.kind = kind;
    }

    /** Finds the row's named actors in group. */
    public void attachTo(Group group) {
        progressBar = group.findActor("progressBar");
        yearLabel = group.findActor("yearLabel");
        progressLabel = group.findActor("progressLabel");
        // The done icon is the actor named "cup"; an absent name leaves the field null.
        doneIcon = group.findActor("cup");
    }
}
