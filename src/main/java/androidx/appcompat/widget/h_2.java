package androidx.appcompat.widget;

import java.util.List;

import com.badlogic.gdx.math.MathUtils;

/**
 * The game's list helper (R8 outline) that the build filed under an AndroidX package.
 */
public class h_2 {

    /** The element at index; for a negative index, a random element from position from on. */
    public static Object a(List list, int index, int from) {
        if (index >= 0) {
            return list.get(index);
        }
        // MathUtils.random includes both ends; from must not exceed size - 1, and an empty list
        // throws.
        return list.get(MathUtils.random(from, list.size() - 1));
    }
}
