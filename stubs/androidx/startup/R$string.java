// Stand-in for the androidx.startup generated string resources; only the members this project uses.
package androidx.startup;

public final class R$string {
    public static final int androidx_startup = 0;
}
