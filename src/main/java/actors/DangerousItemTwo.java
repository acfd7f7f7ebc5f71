package actors;

import com.badlogic.gdx.math.MathUtils;

/**
 * An obstacle that drifts sideways, met from dive prestige 7 on.
 */
public class DangerousItemTwo extends ObstacleItem {

    public DangerousItemTwo() {
        super("dive/dangerous2");
        // randomSign picks left or right: -60 or +60 px per second.
        speedFactor = MathUtils.randomSign() * 60;
    }
}
