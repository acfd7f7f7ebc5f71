// Stand-in for the Facebook SDK codeless text-input tracking (renamed); only the members this project uses.
package app.views;

import android.view.View;

public class TextInputTracker {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    /** Tracks one text view; this stand-in records nothing. */
    public void track(View view) {
    }
}
