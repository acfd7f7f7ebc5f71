/*
 * Holds the named actors of one bound layout and picks which ones to look up from the kind given
 * at construction. A caller creates an instance with a kind, then calls bindActors with the
 * layout's root group. Afterwards only the fields of that kind hold actors, each found by name
 * through Group.findActor. The buyButton field is shared by kinds 1 and 2.
 */
package app.context;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * View holder of a layout, picked by kind: 1 is a dive boat row (template "boatItem"), 2 is a shop
 * coin line (template "buyCoinLine"), 6 the login dialog (select_login_dialog.xml), 7 the
 * level-complete dialog (success_dialog.xml). Fields of other kinds stay null.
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
    public Actor iconImage;
    public Actor nameLabel;
    public Actor bgImage;
    public Actor lockImage;
    public Actor selectedImage;
    public Actor actionButton;
    public Actor topGroup;
    public Actor infoGroup;
    public Actor contentGroup;
    public Actor coinImage;

    public AppContext(int kind) {
        this.kind = kind;
    }

    /**
     * Must run after the layout's actors exist. findActor returns null for a name the group lacks,
     * so such a field stays null instead of failing. Calling it again re-reads the fields of the
     * same kind.
     */
    public void bindActors(Group group) {
        switch (kind) {
            case 1:
                bgImage = group.findActor("bg");
                iconImage = group.findActor("icon");
                nameLabel = group.findActor("nameLabel");
                lockImage = group.findActor("lock");
                selectedImage = group.findActor("selected");
                buyButton = group.findActor("buyButton");
                break;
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
            case 7:
                actionButton = group.findActor("actionButton");
                topGroup = group.findActor("topGroup");
                infoGroup = group.findActor("infoGroup");
                contentGroup = group.findActor("contentGroup");
                coinImage = group.findActor("coinImage");
                break;
            // Any other kind, e.g. 3, looks up nothing and leaves every field null.
            default:
                break;
        }
    }
}
