package guide;

/**
 * One step of a triple level's tutorial: the tile the player must drop on.
 */
public class GuideStep {
    /**
     * The tile this step expects; null until set.
     */
    public String tileName;
}
