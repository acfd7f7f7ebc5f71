/*
 * Joins two ints around a separator, e.g. joinKey(7, "_", 3) gives "7_3".
 */
package app.event;

public final class KeyFormat {
    public static String joinKey(int firstComponent, String separator, int secondComponent) {
        return firstComponent + separator + secondComponent;
    }
}
