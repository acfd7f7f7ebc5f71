// Stand-in for the androidx.tracing Trace helper (renamed); only the members this project calls.
package tracing;

public class TraceHelper {

    public static boolean isEnabled() {
        // Always false here, unlike androidx.tracing, which reports live state.
        return false;
    }
}
