package actors;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import cn.lorrolix.dive.entity.ItemType;

/**
 * An obstacle: hitting it without a shield ends the dive; with a shield it shatters.
 */
public class ObstacleItem extends DiveItem {

    public ObstacleItem(String skeletonPath) {
        super(skeletonPath);
        // A centred origin makes shatter grow around the middle.
        setOrigin(SIZE / 2, SIZE / 2);
    }

    @Override
    public ItemType getType() {
        return ItemType.dangerous;
    }

    /**
     * Bursts (grows and fades) and leaves the sea.
     */
    public void shatter() {
        // Over 0.2 s it grows to 1.5 times its size while fading, then removes itself from its
        // parent.
        addAction(Actions.sequence(
                Actions.parallel(Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.fadeOut(0.2f)),
                Actions.removeActor()));
    }
}
