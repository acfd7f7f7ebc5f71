/*
 * Customer built with type letter C, so Crowd loads spine "crowd/crowdC".
 */
package crowd;

/**
 * Customer "C".
 */
public class CrowdTypeC extends Crowd {

    public CrowdTypeC() {
        super("C");
    }
}
