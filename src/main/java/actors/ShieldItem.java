package actors;

import cn.lorrolix.dive.entity.ItemType;

/**
 * A shield: collecting it protects the diver from obstacles for 10 seconds.
 */
public class ShieldItem extends DiveItem {

    public ShieldItem() {
        super("dive/shield");
    }

    @Override
    public ItemType getType() {
        // ItemType.shield marks it as a shield.
        return ItemType.shield;
    }
}
