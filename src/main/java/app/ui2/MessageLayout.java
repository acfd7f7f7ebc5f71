/*
 * Binds a message popup's text label, background image and marker image by name under a root
 * group, picking the actor names from the mode given at construction. Mode 0, mode 3 and any
 * unlisted mode share one set of names.
 */
package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class MessageLayout {
    public final int mode;
    public MessageLayout(int mode) {
        this.mode = mode;
    }

    public void bindActors(Group root) {
        // Mode 1 uses label, img and ok; mode 2 uses numLabel, bg and img; mode 4 differs from the
        // default only by taking directImage from img.
        switch (mode) {
            case 1:{
                textLabel = (Label) root.findActor("label");
                bgImage = (Image) root.findActor("img");
                directImage = (Image) root.findActor("ok");
                break;
            }
            case 2: {
                textLabel = (Label) root.findActor("numLabel");
                bgImage = (Image) root.findActor("bg");
                directImage = (Image) root.findActor("img");
                break;
            }
            case 3: {
                textLabel = (Label) root.findActor("textLabel");
                bgImage = (Image) root.findActor("bg");
                directImage = (Image) root.findActor("direct");
                break;
            }
            case 4: {
                textLabel = (Label) root.findActor("textLabel");
                bgImage = (Image) root.findActor("bg");
                directImage = (Image) root.findActor("img");
                break;
            }
            case 0:
            // No break is needed here because this is the last branch.
            default: {
                textLabel = (Label) root.findActor("textLabel");
                bgImage = (Image) root.findActor("bg");
                directImage = (Image) root.findActor("direct");
            }
        }
    }
    public Label textLabel;
    public Image bgImage;
    public Image directImage;
}
