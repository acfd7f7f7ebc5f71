package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * View holder, by kind: 1 is a mode tile of the home page (template storyGrid: story, restaurant,
 * dive, antique, PK, triple, refuge).
 */
public class StoryPanelView {
    /**
     * bind uses the storyGrid names whatever kind holds.
     */
    public final int kind;

    public Label titleLabel;
    public Image iconImage;
    public Group requirementGroup;
    public Label requirementLabel;
    public Image lockImage;
    public Group progressGroup;
    public Label progressLabel;
    public Group currentMark;

    public StoryPanelView(int kind) {
        this.kind = kind;
    }

    /** kind 1: finds the named actors of the storyGrid template in group. */
    public void bind(Group group) {
        // Each lookup gives null when the tile lacks that name. An actor of another class than the
        // field's throws ClassCastException.
        titleLabel = group.findActor("titleLabel");
        iconImage = group.findActor("icon");
        requirementGroup = group.findActor("requirementGroup");
        requirementLabel = group.findActor("requirementLabel");
        lockImage = group.findActor("lock");
        progressGroup = group.findActor("progressGroup");
        progressLabel = group.findActor("progressLabel");
        currentMark = group.findActor("currentMark");
    }
}
