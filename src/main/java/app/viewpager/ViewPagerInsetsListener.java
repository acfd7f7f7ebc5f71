/*
 * Window-insets listener for a ViewPager. After s_2.j has run on the view, insets for which e() is
 * true are returned as they are. Otherwise each child of the pager is offered the platform
 * WindowInsets, and each of the four edges is lowered to the smallest value any child returns. The
 * result comes from f() with those edges, in left, top, right, bottom order.
 */
package app.viewpager;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import androidx.viewpager.widget.ViewPager;

import h0.c0_2;
import h0.o_2;
import h0.s_2;

public class ViewPagerInsetsListener implements o_2 {
    public final ViewPager pager;

    /**
     * Reused on every call and fully overwritten at its start.
     */
    public final Rect insets;

    public ViewPagerInsetsListener(ViewPager pager) {
        this.pager = pager;
        this.insets = new Rect();
    }

    @Override
    public c0_2 a(View v, c0_2 insets) {
        insets = s_2.j(v, insets);
        if (insets.e()) {
            // If the insets are consumed, pass on immediately
            return insets;
        }

        // Starting from the parent's values means children can only lower an edge: parent top 60,
        // with children returning 60 and 0, gives top 0.
        final Rect outerRect = this.insets;
        outerRect.left = insets.b();
        outerRect.top = insets.d();
        outerRect.right = insets.c();
        outerRect.bottom = insets.a();

        final int count = pager.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = pager.getChildAt(i);

            // First apply the insets to the child via ViewCompat version
            c0_2 childInsets;
            // Below API 21, or without platform insets, a child counts as returning the parent
            // values, so the edges stay unchanged.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                final WindowInsets platformInsets = insets.g();
                if (platformInsets != null) {
                    final WindowInsets childInsetsPlatform = s_2.e_2.a(child, platformInsets);
                    // An unchanged result reuses the parent object instead of calling c0_2.i.
                    if (!childInsetsPlatform.equals(platformInsets)) {
                        childInsets = c0_2.i(childInsetsPlatform, child);
                    } else {
                        childInsets = insets;
                    }
                } else {
                    childInsets = insets;
                }
            } else {
                childInsets = insets;
            }

            // Next work out whether child consumed anything, and record the smallest
            // consumed insets
            outerRect.left = Math.min(childInsets.b(), outerRect.left);
            outerRect.top = Math.min(childInsets.d(), outerRect.top);
            outerRect.right = Math.min(childInsets.c(), outerRect.right);
            outerRect.bottom = Math.min(childInsets.a(), outerRect.bottom);
        }

        // Now return a new WindowInsets, using the consumed window insets
        return insets.f(
                outerRect.left,
                outerRect.top,
                outerRect.right,
                outerRect.bottom
        );
    }
}
