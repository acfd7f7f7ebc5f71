package android.support.v4.media;

/** The game's string helper (R8 outline) that the build filed under an Android support package. */
public class c_2 {

    public static StringBuilder a(String text) {
        // A new builder on each call, for the caller to append to.
        return new StringBuilder(text);
    }
}
