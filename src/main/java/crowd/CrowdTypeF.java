/*
 * Customer built with type letter F, so Crowd loads spine "crowd/crowdF".
 */
package crowd;

/**
 * Customer "F".
 */
public class CrowdTypeF extends Crowd {

    public CrowdTypeF() {
        super("F");
    }
}
