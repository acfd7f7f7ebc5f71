package app.ui;

import app.attachment.ActionBase;
import app.skeleton.SlotView;

public class AdapterStub extends ActionBase {
    public void applyToSlot(SlotView slotView) {
        float u = slotView.bone.u;
        throw null;
    }
}
