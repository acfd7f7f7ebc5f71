/*
 * Customer built with type letter B, so Crowd loads spine "crowd/crowdB".
 */
package crowd;

/**
 * Customer "B".
 */
public class CrowdTypeB extends Crowd {

    public CrowdTypeB() {
        super("B");
    }
}
