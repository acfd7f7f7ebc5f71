/*
 * Binds the SpineActor named "spine" from a Group; mode is kept, but each branch does the same
 * lookup, so the result never depends on it.
 */
package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.ui.SpineActor;

public class SpineHolder {
    public SpineActor spineActor;
    public final int mode;

    public SpineHolder(int i) {
        this.mode = i;
    }

    public void bindActors(Group group) {
        switch (this.mode) {
            case 0:
                spineActor = (SpineActor) group.findActor("spine");
                break;
            default:
                spineActor = (SpineActor) group.findActor("spine");
                break;
        }
    }
}
