package app.context;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * View holder of a layout, picked by kind: 2 is a shop coin line (template "buyCoinLine"), 6 the
 * login dialog (select_login_dialog.xml). Fields of other kinds stay null.
 */
public class AppContext {
    public final int kind;
    public Actor coinIcon;
    public Actor countLabel;
    public Actor buyButton;
    public Actor badgeGroup;
    public Actor badgeLabel;
    public Actor confirmButton;
    public Actor cancelButton;
    public Actor rewardLabel;

    public AppContext(int kind) {
        this.kind = kind;
    }

    public void bindActors(Group group) {
        switch (kind) {
            case 2:
                coinIcon = group.findActor("coinIcon");
                countLabel = group.findActor("countLabel");
                buyButton = group.findActor("buyButton");
                badgeGroup = group.findActor("badgeGroup");
                badgeLabel = group.findActor("badgeLabel");
                break;
            case 6:
                // Confirm signs in with Facebook, cancel with Google.
                confirmButton = group.findActor("facebook");
                cancelButton = group.findActor("google");
                rewardLabel = group.findActor("reward");
                break;
            default:
                break;
        }
    }
}
