// Stand-in for androidx.work's system-alarm command handler (obfuscated class a_2); only the members this project calls.
package androidx.work.impl.background.systemalarm;

import android.content.Context;
import android.content.Intent;

public class a_2 {

    /** The intent that tells the alarm service a work spec's delay is over. */
    public static Intent b(Context context, String workSpecId) {
        // Only the extra is set here; androidx.work also sets the delay-met action and the alarm
        // service as target.
        return new Intent().putExtra("workSpecId", workSpecId);
    }
}
