/*
 * Binds a rank row's level, rank and not-listed labels from a Group by actor name; mode is stored
 * at construction, but both switch branches do the same lookups, so every mode yields the same
 * fields.
 */
package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class RankRow {
    public Label levelLabel;
    public Label rankLabel;
    public Label notListedLabel;
    public final int mode;

    public RankRow(int i) {
        this.mode = i;
    }

    public void bindActors(Group group) {
        switch (this.mode) {
            case 0: {
                levelLabel = (Label) group.findActor("levelLabel");
                rankLabel = (Label) group.findActor("rankLabel");
                // A rowBg actor that is not an Image makes this cast throw ClassCastException.
                Image rowBg = (Image) group.findActor("rowBg");
                notListedLabel = (Label) group.findActor("notListedLabel");
                break;
            }
            default: {
                this.levelLabel = (Label) group.findActor("levelLabel");
                rankLabel = (Label) group.findActor("rankLabel");
                Image rowBg = (Image) group.findActor("rowBg");
                notListedLabel = (Label) group.findActor("notListedLabel");
                break;
            }
        }
    }
}
