/*
 * Runs ReceiptValidator.ValidateTask on its own thread against a BillingStub that answers both the
 * receipt check and the payment request, and records each listener call as text. The tests expect
 * a bought receipt for the right product to give one success of type 3 plus an analytics log, an
 * unrecorded receipt to give no listener call, and a product mismatch to give failure 205. All
 * inputs are shared static fields, so each is set before the thread starts.
 */
package com.dropbox.mfsdk.amazon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dropbox.mfsdk.IMFListenter;
import com.dropbox.mfsdk.MFSdk;
import com.dropbox.mfsdk.PayVerifier;
import com.dropbox.mfsdk.SdkConfig;
import com.dropbox.mfsdk.stub.BillingStub;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReceiptValidatorTest {

    // u1 bought receipt r1 for gold; the game validates the given receipt for the given product
    private List<String> validate(String receipt, String productId) throws Exception {
        BillingStub store = new BillingStub();
        // Only receipt r1, owned by u1 for gold, is known to the stub; r2 is unknown and silver
        // mismatches the product.
        store.buy("u1", "r1", "gold");
        ReceiptValidator.rvsHost = store.url();
        PayVerifier.serverUrl = store.url() + "/pay";
        final List<String> told = new ArrayList<>();
        MFSdk.mfContext.listener = new IMFListenter() {
            public void onSuccess(int type, String msg) {
                told.add(type + " " + msg);
            }

            public void onFaild(int type, int code, String msg) {
                told.add(type + " " + code + " " + msg);
            }
        };
        AmazonReceipt.setReceipt(receipt);
        ReceiptValidator.userId = "u1";
        ReceiptValidator.receiptId = AmazonReceipt.instance.getReceipt();
        Product.productId = productId;
        SdkConfig.price = "0.99";
        Thread game = new Thread(new ReceiptValidator.ValidateTask());
        game.start();
        // join makes the task's listener calls in told visible here before the list is returned.
        game.join();
        store.stop();
        return told;
    }

    @Test
    public void boughtReceiptSucceedsAndIsTracked() throws Exception {
        assertEquals("[3 success]", validate("r1", "gold").toString());
        assertEquals("purchase gold 0.99", ShadowLog.getLogsForTag("analytics").get(0).msg);
    }

    @Test
    public void unknownReceiptNeverReachesTheListener() throws Exception {
        assertTrue(validate("r2", "gold").isEmpty());
    }

    @Test
    public void paymentServerRefusalIsReported() throws Exception {
        assertEquals("3 205 server validate fail", validate("r1", "silver").get(0));
    }
}
