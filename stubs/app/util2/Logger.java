// Stand-in for androidx.core ResourcesCompat (renamed into this package); only its font callback, which this project uses.
package app.util2;

import android.graphics.Typeface;

public class Logger {

    public interface TypefaceCallback {
        void onTypefaceLoaded(Typeface typeface);
    }
}
