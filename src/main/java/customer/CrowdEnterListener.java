package customer;

import com.badlogic.gdx.scenes.scene2d.actions.FloatAction;

import crowd.Crowd;

/**
 * Moves a customer coming to the counter along with its walk (set as the skeleton's beforeDraw).
 */
public class CrowdEnterListener extends Crowd.CrowdListener {

    public CrowdEnterListener(Crowd crowd, float headX, FloatAction walk) {
        // Behaves exactly like CrowdListener: each draw sets x to startX plus the walk's value.
        super(crowd, headX, walk);
    }
}
