package login;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import handler.Handler2;

/**
 * The login chain: runs its handlers one after another on the same params, each calling next when
 * done (possibly from a network callback), or fail, which runs the failure handler.
 */
public class HandlerChain {
    public final List<Handler2> handlers = new ArrayList<Handler2>();
    /** Run by fail(); a FallbackHandler. */
    public Handler2 failureHandler;
    private int index;

    public HandlerChain add(Handler2 handler) {
        handlers.add(handler);
        return this;
    }

    /** Runs the next handler; after the last one nothing happens. */
    public void next(Map<String, Object> params) {
        if (index < handlers.size()) {
            // The index moves on before handle runs, so a handler that calls next starts the
            // following handler, not itself. The index is never reset, so a chain runs only once.
            handlers.get(index++).handle(params, this);
        }
    }

    public void fail(Map<String, Object> params) {
        if (failureHandler != null) {
            // Without a failure handler, fail does nothing.
            failureHandler.handle(params, this);
        }
    }
}
