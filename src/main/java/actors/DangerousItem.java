package actors;

/**
 * The plain obstacle: it keeps its lane.
 */
public class DangerousItem extends ObstacleItem {

    public DangerousItem() {
        // speedFactor stays 0, so the item keeps its lane.
        super("dive/dangerous1");
    }
}
