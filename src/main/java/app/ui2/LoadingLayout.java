/*
 * Binds the bottom, content and title groups and the loading image of a loading screen by looking
 * up actor names under a root group. The mode is fixed at construction, but every mode value looks
 * up the same names, so it changes nothing here.
 */
package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class LoadingLayout {
    public final int mode;

    public LoadingLayout(int mode) {
        this.mode = mode;
    }

    public void bindActors(Group root) {
        // Case 1 and the shared 0/default branch are identical; findActor returns null for a name
        // it cannot find, which leaves that field null.
        switch (mode) {
            case 1: {
                bottomGroup = (Group) root.findActor("bottomGroup");
                contentGroup = (Group) root.findActor("contentGroup");
                titleGroup = (Group) root.findActor("titleGroup");
                Image closeGroup = (Image) root.findActor("close");
                loadingImage = (Image) root.findActor("loading");
                break;
            }
            case 0:
            default: {
                bottomGroup = (Group) root.findActor("bottomGroup");
                contentGroup = (Group) root.findActor("contentGroup");
                titleGroup = (Group) root.findActor("titleGroup");
                Image closeGroup = (Image) root.findActor("close");
                loadingImage = (Image) root.findActor("loading");
                break;
            }
        }
    }

    public Group bottomGroup;
    public Group contentGroup;
    public Group titleGroup;
    public Image loadingImage;
}
