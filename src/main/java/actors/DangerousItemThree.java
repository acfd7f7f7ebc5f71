package actors;

/**
 * A second obstacle that keeps its lane.
 */
public class DangerousItemThree extends ObstacleItem {

    public DangerousItemThree() {
        // speedFactor stays 0, so the item keeps its lane.
        super("dive/dangerous3");
    }
}
