package actors;

/**
 * Runs when a collected box's "collect" animation ends: the box leaves the sea.
 */
public class CollectCallback implements Runnable {
    public final CollectItem item;

    public CollectCallback(CollectItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        // Removes the box from its parent group; nothing more.
        item.remove();
    }
}
