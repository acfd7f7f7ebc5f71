package layout;

/**
 * Positions of the piece queue under the board.
 */
public class LayoutUtil {

    /**
     * The x of queue slot index, slots being unit wide, with the slot's anchor at anchor (0.5 is
     * its centre), shifted offset to the right: the items are placed there and slide left by that
     * offset (the stage width) into view.
     */
    public static float calcItemX(int index, float anchor, float unit, float offset) {
        // With index 2, anchor 0.5, unit 100 and offset 800, this gives 1050.
        return (index + anchor) * unit + offset;
    }
}
