// Stand-in for a Firebase components internal (lazily filled set, under a project-like package name); only the members this project uses.
package app.store;

import java.util.HashSet;
import java.util.Set;

public class BuyButton {
    public volatile Set values;
    public final Set providers = new HashSet();
}
