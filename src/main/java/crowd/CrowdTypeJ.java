/*
 * Customer built with type letter J, so Crowd loads spine "crowd/crowdJ".
 */
package crowd;

/**
 * Customer "J".
 */
public class CrowdTypeJ extends Crowd {

    public CrowdTypeJ() {
        super("J");
    }
}
