package android.support.v4.media;

/** The game's string helper (R8 outline) that the build filed under an Android support package. */
public class a_2 {

    public static String a(String text, int value) {
        // The int is appended in decimal: ("level", 3) gives "level3".
        return text + value;
    }
}
