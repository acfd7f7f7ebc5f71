package androidx.appcompat.widget;

/** The game's string helper (R8 outline) that the build filed under an AndroidX package. */
public class c0_2 {

    public static StringBuilder a(String prefix, int value, String suffix) {
        // ("x", 5, "px") holds "x5px".
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
