/*
 * Customer built with type letter D, so Crowd loads spine "crowd/crowdD".
 */
package crowd;

/**
 * Customer "D".
 */
public class CrowdTypeD extends Crowd {

    public CrowdTypeD() {
        super("D");
    }
}
