/*
 * Customer built with type letter H, so Crowd loads spine "crowd/crowdH".
 */
package crowd;

/**
 * Customer "H".
 */
public class CrowdTypeH extends Crowd {

    public CrowdTypeH() {
        super("H");
    }
}
