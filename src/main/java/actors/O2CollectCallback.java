package actors;

/**
 * Runs when a collected cylinder's "collect" animation ends: the cylinder leaves the sea.
 */
public class O2CollectCallback implements Runnable {
    public final O2CylinderItem item;

    public O2CollectCallback(O2CylinderItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        // Removes the cylinder from its parent group; nothing more.
        item.remove();
    }
}
