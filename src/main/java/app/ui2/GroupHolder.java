/*
 * Holds one public Group reference, null until other code assigns it.
 */
package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;

public class GroupHolder {
    public Group group;
}
