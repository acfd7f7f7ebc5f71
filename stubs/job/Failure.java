// Stand-in for a kotlinx.coroutines internal (a failed completion state); only the members this project uses.
package job;

public class Failure {

    public final Throwable cause;

    public Failure(Throwable cause, boolean handled, int mask) {
        this.cause = cause;
    }
}
