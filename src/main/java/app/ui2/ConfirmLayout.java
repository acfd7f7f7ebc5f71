/*
 * Looks up the quit and resume buttons of a confirmation popup by actor name inside a given group,
 * choosing the names from the mode fixed at construction. Call bindActors once the group holds its
 * children; until then both button fields stay null.
 */
package app.ui2;

import app.ui.ButtonActor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public class ConfirmLayout {
    public final int mode;

    public ConfirmLayout(int mode) {
        this.mode = mode;
    }

    public void bindActors(Group group) {
        // Modes 0 and 1 look up the same names; any other mode takes the quit role from "no" and
        // the resume role from "yes".
        switch (mode) {
            case 1:{
                ImageButton closeButton = (ImageButton) group.findActor("close");
                quitButton = (ButtonActor) group.findActor("quit");
                resumeButton = (ButtonActor) group.findActor("resume");
                break;
            }
            case 0: {
                ImageButton closeButton = (ImageButton) group.findActor("close");
                quitButton = (ButtonActor) group.findActor("quit");
                resumeButton = (ButtonActor) group.findActor("resume");
                break;
            }
            default: {
                ImageButton closeButton = (ImageButton) group.findActor("close");
                quitButton = (ButtonActor) group.findActor("no");
                resumeButton = (ButtonActor) group.findActor("yes");
            }
        }
    }

    public ButtonActor quitButton;       // 退出
    public ButtonActor resumeButton;     // 继续
}
