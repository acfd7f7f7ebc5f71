// Stand-in for androidx.core ViewCompat (obfuscated class s_2); only the members this project calls.
package h0;

import android.view.View;
import android.view.WindowInsets;

public class s_2 {

    /** Lets the view apply the insets itself and returns what it leaves. */
    public static c0_2 j(View view, c0_2 insets) {
        WindowInsets platform = insets.g();
        WindowInsets result = view.onApplyWindowInsets(platform);
        return result.equals(platform) ? insets : c0_2.i(result, view);
    }

    public static class e_2 {

        public static WindowInsets a(View view, WindowInsets insets) {
            return view.dispatchApplyWindowInsets(insets);
        }
    }
}
