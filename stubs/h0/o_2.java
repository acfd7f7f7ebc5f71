// Stand-in for androidx.core OnApplyWindowInsetsListener (obfuscated interface o_2); only the members this project uses.
package h0;

import android.view.View;

public interface o_2 {

    c0_2 a(View view, c0_2 insets);
}
