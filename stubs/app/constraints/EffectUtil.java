// Stand-in for one of androidx.work's constraint trackers (renamed); app/constraints/TypedHolder only creates it.
package app.constraints;

import android.content.Context;

import tasks.TaskExecutor;

public class EffectUtil {

    public EffectUtil(Context context, TaskExecutor taskExecutor) {
    }
}
