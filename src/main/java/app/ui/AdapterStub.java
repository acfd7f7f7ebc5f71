/*
 * Declares a Spine attachment subclass whose one method takes a slot and reads its bone.
 */
package app.ui;

import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.Attachment;

public class AdapterStub extends Attachment {
    public void applyToSlot(Slot slotView) {
        float u = slotView.bone.u;
        throw null;
    }
}
