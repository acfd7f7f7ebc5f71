package services;

import com.lorrolix.common.LorroLixCallback;

/**
 * The game's BillingService service, installed in LorroLix by the start.
 */
public interface BillingService {

    /** The store's local price text of a product, or null while the store has not named one. */
    String getLocalPrice(String productId);

    /** Buys a product; the callback gets result true and the order id as data once it is paid. */
    void purchase(String productId, LorroLixCallback callback);
}
