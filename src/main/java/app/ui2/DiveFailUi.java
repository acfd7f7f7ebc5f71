package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * View holder of a dive failure: kind 3 is dive_fail_dialog.xml (the dive run: catch count,
 * revive, give up), kind 0 dive_game_fail_dialog.xml (a dive level: level, VIP hint, watch ad,
 * give up, quit, buy VIP).
 */
public class DiveFailUi {
    public final int kind;
    public Label countLabel;
    public Actor reviveButton;
    public Actor giveUpButton;
    public Label levelLabel;
    public Actor vipHint;
    public Actor watchAdButton;
    public Actor quitButton;
    public Actor buyVipButton;

    public DiveFailUi(int kind) {
        this.kind = kind;
    }

    /** Finds the named actors of this kind's layout in root. */
    public void bindActors(Group root) {
        // Both layouts have a "giveUp" button, so it is bound before the kind check.
        giveUpButton = root.findActor("giveUp");
        // Every kind but 3, not just 0, takes the dive-level layout. The other layout's fields
        // stay null.
        if (kind == 3) {
            countLabel = root.findActor("countLabel");
            reviveButton = root.findActor("revive");
        } else {
            levelLabel = root.findActor("levelLabel");
            vipHint = root.findActor("vipHint");
            watchAdButton = root.findActor("watchAd");
            quitButton = root.findActor("quit");
            buyVipButton = root.findActor("buyVip");
        }
    }
}
