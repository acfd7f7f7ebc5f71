/*
 * Customer built with type letter E, so Crowd loads spine "crowd/crowdE".
 */
package crowd;

/**
 * Customer "E".
 */
public class CrowdTypeE extends Crowd {

    public CrowdTypeE() {
        super("E");
    }
}
