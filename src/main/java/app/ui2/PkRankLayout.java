/*
 * Fixes a mode at construction and looks up four actors of the row by name; bindActors must run
 * before the fields are read.
 */
package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The player's own row of the PK leaderboard (template pkLeaderboardLineMe): value, medal, rank.
 */
public class PkRankLayout {
    /**
     * Stored only: bindActors looks up the same names whatever the mode.
     */
    public final int mode;
    public Label levelLabel;
    public Label rankLabel;
    public Label notListedLabel;
    public Image medalImage;

    public PkRankLayout(int mode) {
        this.mode = mode;
    }

    /**
     * findActor also searches nested groups and returns null for a missing name, which leaves that
     * field null.
     */
    public void bindActors(Group group) {
        levelLabel = group.findActor("levelLabel");
        rankLabel = group.findActor("rankLabel");
        notListedLabel = group.findActor("notListedLabel");
        medalImage = group.findActor("medalImg");
    }
}
