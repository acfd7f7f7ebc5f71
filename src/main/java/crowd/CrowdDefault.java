package crowd;

/**
 * Customer "A", the one used for any unknown crowd code.
 */
public class CrowdDefault extends Crowd {

    public CrowdDefault() {
        // Loads the spine "crowd/crowdA"; nothing else differs from Crowd.
        super("A");
    }
}
