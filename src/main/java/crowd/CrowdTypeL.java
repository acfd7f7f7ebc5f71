/*
 * Customer built with type letter L, so Crowd loads spine "crowd/crowdL".
 */
package crowd;

/**
 * Customer "L".
 */
public class CrowdTypeL extends Crowd {

    public CrowdTypeL() {
        super("L");
    }
}
