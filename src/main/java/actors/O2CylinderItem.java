package actors;

import cn.lorrolix.dive.entity.ItemType;

/**
 * An oxygen cylinder: collecting it adds 5 seconds to the dive.
 */
public class O2CylinderItem extends DiveItem {

    public O2CylinderItem() {
        super("dive/o2");
    }

    @Override
    public ItemType getType() {
        // ItemType.o2Cylinder marks it as an oxygen cylinder.
        return ItemType.o2Cylinder;
    }
}
