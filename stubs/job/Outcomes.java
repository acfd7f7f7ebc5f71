// Stand-in for kotlinx.coroutines internals (job completion-state markers); only the members this project uses.
package job;

public class Outcomes {

    public static final Object PENDING = new Object();

    public static Object unwrap(Object state) {
        return state;
    }
}
