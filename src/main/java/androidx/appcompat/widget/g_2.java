package androidx.appcompat.widget;

import java.util.List;

/** The game's list helper (R8 outline) that the build filed under an AndroidX package. */
public class g_2 {

    /** Adds value to the list and returns index + step. */
    public static int a(int value, List<Integer> list, int index, int step) {
        // The value is boxed into the list; the return ignores the list.
        list.add(value);
        return index + step;
    }
}
