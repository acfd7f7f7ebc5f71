package actors;

import cn.lorrolix.dive.entity.ItemType;

/**
 * A treasure box: each one collected adds an entry (a puzzle step) to the dive's catch.
 */
public class CollectItem extends DiveItem {

    public CollectItem() {
        super("dive/collect");
    }

    @Override
    public ItemType getType() {
        // ItemType.collect marks it as a box to collect.
        return ItemType.collect;
    }
}
