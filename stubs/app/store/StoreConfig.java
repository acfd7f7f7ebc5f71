// Stand-in for a Firebase components internal (static flag read by LazySet-style code, under a project-like package name); only the members this project reads.
package app.store;

public final class StoreConfig {
    public static int flags;

    private StoreConfig() {
    }
}
