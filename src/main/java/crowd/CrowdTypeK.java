/*
 * Customer built with type letter K, so Crowd loads spine "crowd/crowdK".
 */
package crowd;

/**
 * Customer "K".
 */
public class CrowdTypeK extends Crowd {

    public CrowdTypeK() {
        super("K");
    }
}
