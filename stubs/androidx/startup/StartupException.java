// Stand-in for androidx.startup StartupException; only the members this project uses.
package androidx.startup;

public class StartupException extends RuntimeException {

    public StartupException(Throwable cause) {
        super(cause);
    }
}
