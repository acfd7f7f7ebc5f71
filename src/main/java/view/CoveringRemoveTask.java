package view;

/**
 * Runs when a worn-out covering finished exploding: the tile is uncovered.
 */
public class CoveringRemoveTask implements Runnable {
    public final TileCovering covering;

    public CoveringRemoveTask(TileCovering covering) {
        this.covering = covering;
    }

    @Override
    public void run() {
        // Clears the tile's covering only if it is still this one, so a covering set in the
        // meantime stays.
        if (covering.tile.covering == covering) {
            covering.tile.covering = null;
        }
        // The actor is removed either way.
        covering.remove();
    }
}
