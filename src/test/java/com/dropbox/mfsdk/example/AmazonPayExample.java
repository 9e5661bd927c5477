/*
 * Runs ValidateTask once against a fresh BillingStub where nothing was bought, so the stub answers
 * the receipt check for receipt-1 with status 400; whatever the listener hears is only printed,
 * with no assertion.
 */
package com.dropbox.mfsdk.example;

import com.dropbox.mfsdk.IMFListenter;
import com.dropbox.mfsdk.MFSdk;
import com.dropbox.mfsdk.PayVerifier;
import com.dropbox.mfsdk.SdkConfig;
import com.dropbox.mfsdk.amazon.AmazonReceipt;
import com.dropbox.mfsdk.amazon.Product;
import com.dropbox.mfsdk.amazon.ReceiptValidator;
import com.dropbox.mfsdk.stub.BillingStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A game validating an Amazon receipt that was never bought: the store refuses it.
@RunWith(RobolectricTestRunner.class)
public class AmazonPayExample {

    @Test
    public void run() throws Exception {
        BillingStub store = new BillingStub();
        ReceiptValidator.rvsHost = store.url();
        // The stub serves payments under /pay, while rvsHost takes the bare base address.
        PayVerifier.serverUrl = store.url() + "/pay";
        MFSdk.mfContext.listener = new IMFListenter() {
            public void onSuccess(int type, String msg) {
                System.out.println("onSuccess " + type + " " + msg);
            }

            public void onFaild(int type, int code, String msg) {
                System.out.println("onFaild " + type + " " + code + " " + msg);
            }
        };
        AmazonReceipt.setReceipt("receipt-1");
        ReceiptValidator.userId = "player-1";
        // Read after setReceipt so the validator gets receipt-1.
        ReceiptValidator.receiptId = AmazonReceipt.instance.getReceipt();
        Product.productId = "gems_100";
        SdkConfig.price = "0.99";
        Thread game = new Thread(new ReceiptValidator.ValidateTask());
        game.start();
        // Waiting for the task keeps the stub running until its requests are done.
        game.join();
        store.stop();
    }
}
