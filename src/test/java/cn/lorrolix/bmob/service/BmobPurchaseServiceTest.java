/*
 * Checks BmobPurchaseService against a backend started and stopped around each test. A saved
 * purchase is read back with a raw REST query on the service's URL_KEY, not through the service,
 * and compared field by field. A changed application id must come back as a failed result naming
 * status 401.
 */
package cn.lorrolix.bmob.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.BackendTestSupport.call;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import backend.BackendServer;
import bmob.BmobConfig;
import bmob.ResultCallback.CallbackResult;
import cn.lorrolix.bmob.entity.Purchase;
import support.BackendTestSupport;

class BmobPurchaseServiceTest {
    private BackendServer server;

    @BeforeEach
    void startBackend() throws Exception {
        server = BackendTestSupport.start();
    }

    @AfterEach
    void stopBackend() {
        server.stop();
    }

    @Test
    void storesThePurchaseRecord() throws Exception {
        Purchase purchase = new Purchase();
        purchase.setOrderId("GPA.1");
        purchase.setBuyCoinId("choosepuzzle_coins1");
        purchase.setAmount(0.99f);
        // A new service is made for each call. The record carries an order id, a product id and
        // the amount 0.99.
        CallbackResult result = call(cb -> new BmobPurchaseService().savePurchase(purchase, cb));
        // The result's message is shown when the save fails.
        assertTrue(result.success, result.message);

        // Queries the purchase table by orderId over REST and takes the first entry under
        // "results".
        JsonValue row = new JsonReader().parse(BackendTestSupport.rest("GET", BmobPurchaseService.URL_KEY, "{\"orderId\":\"GPA.1\"}", null))
                .get("results").child;
        // The save's data is the objectId the server gave the row.
        assertEquals(result.data, row.getString("objectId"));
        assertEquals("choosepuzzle_coins1", row.getString("buyCoinId"));
        // The amount is compared with a tolerance of 1e-6 because the float goes through JSON.
        assertEquals(0.99f, row.getFloat("amount"), 1e-6);
    }

    @Test
    void aRefusedCallIsAFailure() throws Exception {
        // Here the application id is changed instead of the REST key, and the server still answers
        // 401.
        BmobConfig.appContext.applicationId = "other";
        CallbackResult result = call(cb -> new BmobPurchaseService().savePurchase(new Purchase(), cb));
        assertFalse(result.success);
        assertEquals("failed,statusCode=401", result.message);
    }
}
