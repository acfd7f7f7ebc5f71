/*
 * Wraps the Play Billing client. The constructor starts the connection, and once setup succeeds
 * the prices and the owned purchases are fetched asynchronously into skuDetails and
 * ownedProductIds. A purchase stores its callback and opens the store flow. The store's result
 * arrives through onPurchasesUpdated, and answer delivers it, or an early failure, to the stored
 * callback, then clears it. getLocalPrice returns null until the details reply for that product
 * has arrived.
 */
package billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.lorrolix.common.LorroLixCallback;

import app.util.Logger;
import cn.lorrolix.entities.BuyCoinType;
import services.BillingService;

/**
 * The Play Billing service: connects the billing client, reads the store's prices and the player's owned
 * purchases, and buys a product through the store's purchase flow. The answer of a purchase goes to
 * purchaseCallback (result true with the order id as data when paid, false otherwise).
 */
public class BillingServiceImpl implements BillingService, PurchasesUpdatedListener, BillingClientStateListener {
    /** Set once the billing client has been created and connected. */
    public boolean initialized;
    /**
     * True while the client is connected and its setup answered OK. A disconnect clears it, and
     * launchPurchaseFlow refuses to start without it.
     */
    public boolean ready;
    /** Product ids of the purchases and subscriptions the player owns. */
    public List<String> ownedProductIds = new ArrayList<String>();
    /** Receives the answer of the purchase in progress. */
    public LorroLixCallback purchaseCallback;
    public BillingClient billingClient;
    /** The store's products by id, with their local prices. */
    public Map<String, SkuDetails> skuDetails = new HashMap<String, SkuDetails>();
    /**
     * The activity the store's purchase flow is shown over; it is handed to launchBillingFlow.
     */
    public Activity activity;

    public BillingServiceImpl(Context context) {
        // The client reports purchase updates to this object's onPurchasesUpdated, and
        // startConnection later calls onBillingSetupFinished or onBillingServiceDisconnected on
        // it.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        initialized = true;
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        ready = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
        Logger.info("onBillingSetupFinished() - ready=" + ready);
        if (!ready) {
            return;
        }
        // One-time products and subscriptions are queried separately because one details request
        // takes a single product type. Each query fills skuDetails when its reply comes.
        querySkuDetails(BillingClient.SkuType.INAPP, BuyCoinType.coins1, BuyCoinType.coins2, BuyCoinType.coins3,
                BuyCoinType.coins4, BuyCoinType.removeAd, BuyCoinType.beginnerPack);
        querySkuDetails(BillingClient.SkuType.SUBS, BuyCoinType.weekly, BuyCoinType.monthly, BuyCoinType.yearly);
        // Reloads the products the player already owns, so ownedProductIds covers earlier
        // purchases after each successful connection.
        queryPurchases(BillingClient.SkuType.INAPP);
        queryPurchases(BillingClient.SkuType.SUBS);
    }

    @Override
    public void onBillingServiceDisconnected() {
        ready = false;
    }

    private void querySkuDetails(String skuType, BuyCoinType... types) {
        List<String> ids = new ArrayList<String>();
        for (BuyCoinType type : types) {
            ids.add(type.produceId);
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(ids).setType(skuType).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                // A null list adds nothing, and entries from earlier replies are kept. A repeated
                // id overwrites its entry.
                if (list != null) {
                    for (SkuDetails details : list) {
                        skuDetails.put(details.getSku(), details);
                    }
                }
            }
        });
    }

    private void queryPurchases(String skuType) {
        billingClient.queryPurchasesAsync(skuType, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                // own adds only ids not yet recorded, so repeated queries after reconnects leave
                // no duplicates.
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        own(purchase);
                    }
                }
            }
        });
    }

    @Override
    public String getLocalPrice(String productId) {
        SkuDetails details = skuDetails.get(productId);
        return details != null ? details.getPrice() : null;
    }

    @Override
    public void purchase(String productId, LorroLixCallback callback) {
        // A new purchase replaces any callback still waiting, so the earlier caller gets no
        // answer.
        purchaseCallback = callback;
        launchPurchaseFlow(productId);
    }

    /** Opens the store's purchase flow of a product; purchaseCallback gets the answer. */
    public void launchPurchaseFlow(String productId) {
        SkuDetails details = skuDetails.get(productId);
        // Fails at once when the client is not connected or the product's details have not
        // arrived, for example on a purchase right after start, before querySkuDetails has
        // answered.
        if (!ready || details == null) {
            Logger.info("launchPurchaseFlow() - product not in the store: " + productId);
            answer(false, null, "vstring/msg_buy_failed");
            return;
        }
        BillingResult result = billingClient.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setSkuDetails(details).build());
        // OK here only means the flow opened. The outcome arrives later in onPurchasesUpdated.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            answer(false, null, "vstring/msg_buy_failed");
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Logger.info("onPurchasesUpdated() - responseCode=" + billingResult.getResponseCode());
        // Any other response code, or a null or empty list, is reported as a failure with the
        // buy-failed message.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null
                && !purchases.isEmpty()) {
            // With several purchases in one update, each is recorded, but only the last one's
            // order id is passed on.
            String orderId = null;
            for (Purchase purchase : purchases) {
                own(purchase);
                orderId = purchase.getOrderId();
            }
            answer(true, orderId, null);
        } else {
            answer(false, null, "vstring/msg_buy_failed");
        }
    }

    /** Keeps the non-consumable products (subscriptions, remove ads) among the owned ones. */
    private void own(Purchase purchase) {
        for (String sku : purchase.getSkus()) {
            if (sku.equals(BuyCoinType.weekly.produceId) || sku.equals(BuyCoinType.monthly.produceId)
                    || sku.equals(BuyCoinType.yearly.produceId) || sku.equals(BuyCoinType.removeAd.produceId)) {
                // The contains check keeps each id once when a purchase is seen both from a query
                // and from an update.
                if (!ownedProductIds.contains(sku)) {
                    ownedProductIds.add(sku);
                }
            }
        }
    }

    private void answer(boolean paid, String orderId, String msg) {
        // The callback is cleared before it is called. A callback that starts a new purchase
        // therefore keeps its new callback, and a second answer for the same purchase finds
        // nothing to call.
        LorroLixCallback callback = purchaseCallback;
        purchaseCallback = null;
        if (callback != null) {
            LorroLixCallback.CallbackData data = new LorroLixCallback.CallbackData();
            data.result = paid;
            data.data = orderId;
            data.msg = msg;
            callback.callback(data);
        }
    }
}
