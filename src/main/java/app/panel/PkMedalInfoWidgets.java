package app.panel;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * View holder of pk_medal_info_dialog.xml: the container the medal list scrolls in. The kind
 * argument is kept as given.
 */
public class PkMedalInfoWidgets {
    public final int kind;
    public Group medalContainer;

    public PkMedalInfoWidgets(int kind) {
        this.kind = kind;
    }

    public void bind(Group root) {
        // This is null when root holds no actor of that name. findActor also searches nested
        // groups.
        medalContainer = root.findActor("medalContainer");
    }
}
