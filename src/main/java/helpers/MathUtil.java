package helpers;

/**
 * Small arithmetic helpers for cutting pictures.
 */
public class MathUtil {

    /**
     * Where a span of the given size starts when it is centred in a cell: offset + (cellSize -
     * size) / divisor (divisor 2 centres it).
     */
    public static float centered(float cellSize, float size, float divisor, float offset) {
        // Cell 100, size 60, divisor 2 and offset 10 give 10 + 40 / 2 = 30.
        return offset + (cellSize - size) / divisor;
    }
}
