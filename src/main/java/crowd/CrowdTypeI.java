/*
 * Customer built with type letter I, so Crowd loads spine "crowd/crowdI".
 */
package crowd;

/**
 * Customer "I".
 */
public class CrowdTypeI extends Crowd {

    public CrowdTypeI() {
        super("I");
    }
}
