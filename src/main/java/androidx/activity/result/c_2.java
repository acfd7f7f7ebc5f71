package androidx.activity.result;

/** The game's string helper (R8 outline) that the build filed under an AndroidX package. */
public class c_2 {

    public static StringBuilder a(String first, String second, String third) {
        // Appended in order: ("a", "b", "c") holds "abc".
        return new StringBuilder(first).append(second).append(third);
    }
}
