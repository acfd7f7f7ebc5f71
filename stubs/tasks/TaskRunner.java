// Stand-in for the Facebook SDK executor holder (renamed); only the members this project uses.
package tasks;

import java.util.concurrent.Executor;

public class TaskRunner {
    public static final TaskRunner instance = new TaskRunner();

    /** Runs each task at once on the calling thread. */
    public static Executor executor() {
        // Runs inline, unlike the Facebook SDK's pooled background executor.
        return Runnable::run;
    }
}
