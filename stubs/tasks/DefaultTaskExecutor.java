// Stand-in for androidx.work WorkManagerTaskExecutor (renamed); only the members this project uses.
package tasks;

import java.util.concurrent.Executor;

public class DefaultTaskExecutor implements TaskExecutor {
    public final Executor executor;

    public DefaultTaskExecutor(Executor executor) {
        // Stored as given, whereas WorkManager wraps it in a serial executor.
        this.executor = executor;
    }
}
