// Stand-in for the Facebook SDK GraphRequestBatch (renamed); only the members this project uses.
package app.request;

import java.util.ArrayList;
import java.util.List;

public class ActorUtil {
    public final List<BatchCallback> callbacks = new ArrayList<>();

    public interface BatchCallback {
        void onBatchCompleted(ActorUtil batch);
    }
}
