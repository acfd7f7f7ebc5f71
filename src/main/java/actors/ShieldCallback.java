package actors;

/**
 * Runs when a collected shield's "collect" animation ends: the shield leaves the sea.
 */
public class ShieldCallback implements Runnable {
    public final ShieldItem item;

    public ShieldCallback(ShieldItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        // Removes the shield from its parent group; nothing more.
        item.remove();
    }
}
