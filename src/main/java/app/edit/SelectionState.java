/*
 * Static selection state shared by the editor classes; selections stays null until assigned,
 * unlike vertices.
 */
package app.edit;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class SelectionState {
    public static SelectionFrame current;
    public static List<SelectionFrame> selections;
    public static List<Vector2> vertices = new ArrayList<Vector2>();
}
