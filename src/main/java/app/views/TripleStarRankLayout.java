/*
 * Holds the labels of the player's own leaderboard row, found by name in a built group. bindActors
 * must run before the fields are used, and a name the group lacks leaves its field null.
 */
package app.views;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The player's own row of the three-star leaderboard (template tripleLeaderboardLineMe): value, rank.
 */
public class TripleStarRankLayout {
    public final int mode;
    public Label levelLabel;
    public Label rankLabel;
    public Label notListedLabel;

    public TripleStarRankLayout(int mode) {
        this.mode = mode;
    }

    public void bindActors(Group group) {
        levelLabel = group.findActor("levelLabel");
        rankLabel = group.findActor("rankLabel");
        notListedLabel = group.findActor("notListedLabel");
    }
}
