package actors;

import com.badlogic.gdx.math.MathUtils;

/**
 * An obstacle that drifts sideways fast, met above dive prestige 20.
 */
public class DangerousItemFour extends ObstacleItem {

    public DangerousItemFour() {
        super("dive/dangerous4");
        // randomSign picks left or right: -120 or +120 px per second.
        speedFactor = MathUtils.randomSign() * 120;
    }
}
