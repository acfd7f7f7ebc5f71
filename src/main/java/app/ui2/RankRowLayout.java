/*
 * Binds the level, rank and not-listed labels of one rank row by name within the row's group. All
 * three mode paths look up the same names and differ only in how the cast is written.
 */
package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class RankRowLayout {
    public final int mode;
    public RankRowLayout(int mode) {
        this.mode = mode;
    }

    public void bindActors(Group group) {
        switch (mode) {
            case 1:{
                levelLabel = (Label) group.findActor("levelLabel");
                rankLabel = (Label) group.findActor("rankLabel");
                Image bgImage = (Image) group.findActor("rowBg");
                notListedLabel = (Label) group.findActor("notListedLabel");
                break;
            }
            case 0: {
                levelLabel = (Label) group.findActor("levelLabel");
                rankLabel = (Label) group.findActor("rankLabel");
                Image bgImage = (Image) group.findActor("rowBg");
                notListedLabel = (Label) group.findActor("notListedLabel");
                break;
            }
            default: {
                // Without an explicit cast, findActor's generic return type is inferred from the
                // Label field, so a found actor of another type still fails with
                // ClassCastException and a missing one gives null.
                levelLabel    = group.findActor("levelLabel");
                rankLabel     = group.findActor("rankLabel");
                Image bgImage = group.findActor("rowBg");
                notListedLabel  = group.findActor("notListedLabel");
            }
        }
    }

    public Label levelLabel;
    public Label rankLabel;
    public Label notListedLabel;
}
