// Stand-in for the Facebook SDK in-app-purchase billing wrapper (renamed); only the members this project uses.
package app.billing;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PurchaseClientWrapper {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    public final Set<String> purchaseIds = new HashSet<>();

    /** Queries product details; this stand-in has no store to ask, so nothing is found. */
    public void queryDetails(String skuType, List<String> skuIds, Runnable onDone) {
    }
}
