/*
 * Customer built with type letter G, so Crowd loads spine "crowd/crowdG".
 */
package crowd;

/**
 * Customer "G".
 */
public class CrowdTypeG extends Crowd {

    public CrowdTypeG() {
        super("G");
    }
}
