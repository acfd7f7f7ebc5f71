/*
 * Gesture listener bound to one SelectionFrame that edits the static SelectionState. A long press
 * removes the frame, a single tap selects it alone and a double tap clears every selection.
 */
package app.edit;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

public class SelectionGesture extends ActorGestureListener {
    public final SelectionFrame frame;

    public SelectionGesture(SelectionFrame frame) {
        this.frame = frame;
    }

    @Override
    public boolean longPress(Actor actor, float x, float y) {
        //长按删除
        //删除选择
        SelectionState.current = null;
        //删除列表
        SelectionState.selections.remove(frame);
        //删除actor
        frame.remove();
        return true;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        //双击清空点击状态
        if(count == 2) {
            // A double tap first arrives as a count-1 tap that selects the frame, then as count 2,
            // which clears it. Counts above 2 match neither branch and change nothing.
            frame.selected = false;
            SelectionState.current = null;
            // SelectionState.selections has no initial value, so it must be assigned before any
            // tap or long press reaches this listener.
            for (SelectionFrame selection : SelectionState.selections) {
                selection.selected = false;
            }
        } else if(count == 1) {
            frame.selected = true;
            SelectionState.current = frame;
            for (SelectionFrame selection : SelectionState.selections) {
                // current was just set to this frame, so every other frame is cleared. This one
                // stays selected even if it is absent from the list.
                if(!selection.equals(SelectionState.current)) {
                    selection.selected = false;
                }
            }
        }
    }
}
