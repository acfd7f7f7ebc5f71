// Stand-in for androidx.core WindowInsetsCompat (obfuscated class c0_2); only the members this project calls.
package h0;

import android.view.View;
import android.view.WindowInsets;

public class c0_2 {
    private final WindowInsets insets;

    private c0_2(WindowInsets insets) {
        this.insets = insets;
    }

    public static c0_2 i(WindowInsets insets, View view) {
        // The view is ignored here; androidx uses it to copy root window insets.
        return new c0_2(insets);
    }

    /** Bottom system-window inset. */
    public int a() {
        return insets.getSystemWindowInsetBottom();
    }

    /** Left system-window inset. */
    public int b() {
        return insets.getSystemWindowInsetLeft();
    }

    /** Right system-window inset. */
    public int c() {
        return insets.getSystemWindowInsetRight();
    }

    /** Top system-window inset. */
    public int d() {
        return insets.getSystemWindowInsetTop();
    }

    /** Whether the insets are consumed. */
    public boolean e() {
        return insets.isConsumed();
    }

    /** A copy with the system-window insets replaced. */
    public c0_2 f(int left, int top, int right, int bottom) {
        return new c0_2(insets.replaceSystemWindowInsets(left, top, right, bottom));
    }

    /** The platform insets. */
    public WindowInsets g() {
        return insets;
    }
}
