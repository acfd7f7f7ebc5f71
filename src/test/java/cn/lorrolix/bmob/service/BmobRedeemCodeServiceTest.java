/*
 * Checks BmobRedeemCodeService against a backend started and stopped around each test. A code is
 * saved with 50 coins and valid set to 1, found by its id, redeemed, and read again to see valid
 * at 0. Then a user's redeem history for that code must be absent before a history record is saved
 * and present after. A wrong REST API key must come back as a failed lookup naming status 401.
 */
package cn.lorrolix.bmob.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.BackendTestSupport.call;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import backend.BackendServer;
import bmob.BmobConfig;
import bmob.ResultCallback.CallbackResult;
import cn.lorrolix.bmob.entity.RedeemCode;
import cn.lorrolix.bmob.entity.RedeemHistory;
import support.BackendTestSupport;

class BmobRedeemCodeServiceTest {
    private BackendServer server;
    private final BmobRedeemCodeService service = new BmobRedeemCodeService();

    @BeforeEach
    void startBackend() throws Exception {
        server = BackendTestSupport.start();
    }

    @AfterEach
    void stopBackend() {
        server.stop();
    }

    @Test
    void aCodeIsFoundRedeemedAndRecordedForTheUser() throws Exception {
        RedeemCode code = new RedeemCode();
        code.setCoin(50);
        // Valid starts at 1 so that the redeem call has something to change.
        code.setValid(1);
        String id = (String) call(cb -> service.saveRedeemCode(code, cb)).data;

        assertEquals(50, ((RedeemCode) call(cb -> service.findRedeemCode(id, cb)).data).getCoin());
        // redeem takes only the code's id. Its effect is checked by reading the code again, where
        // valid must now be 0.
        assertTrue(call(cb -> service.redeem(id, cb)).success);
        assertEquals(0, ((RedeemCode) call(cb -> service.findRedeemCode(id, cb)).data).getValid());

        // The lookup by user "u1" and code id gives null data, not a failure, while no history
        // record exists.
        assertNull(call(cb -> service.findUserRedeemHistory("u1", id, cb)).data);
        RedeemHistory history = new RedeemHistory();
        history.setUserId("u1");
        history.setRedeemId(id);
        // After the history record is saved, the same lookup must return a non-null result.
        assertTrue(call(cb -> service.saveRedeemHistory(history, cb)).success);
        assertNotNull(call(cb -> service.findUserRedeemHistory("u1", id, cb)).data);
    }

    @Test
    void aRefusedLookupIsAFailure() throws Exception {
        BmobConfig.appContext.restApiKey = "wrong";
        // The refused lookup passes an id no saved code has, and only the 401 message is checked.
        CallbackResult result = call(cb -> service.findRedeemCode("abc", cb));
        assertFalse(result.success);
        assertEquals("failed,statusCode=401", result.message);
    }
}
