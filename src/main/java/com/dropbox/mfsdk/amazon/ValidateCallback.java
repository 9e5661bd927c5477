/*
 * Handles the payment server's reply to an Amazon receipt: "ok" reports success to the listener
 * and tracks the purchase, anything else reports failure and resubmits the receipt.
 */
package com.dropbox.mfsdk.amazon;

import android.util.Log;

import com.dropbox.mfsdk.MFSdk;
import com.dropbox.mfsdk.SdkConfig;
import com.dropbox.mfsdk.analytics.Analytics;
import com.dropbox.mfsdk.callback.PayCallback;

final class ValidateCallback extends PayCallback {

    @Override
    public void onData(Object o) {
    }

    @Override
    public void onResult(String result) {
        if (result.equals("ok")) {
            MFSdk.mfContext.listener.onSuccess(3, "success");

            //analytics tracker pay
            Analytics.getInstance().trackPurchase(Product.productId, Double.parseDouble(SdkConfig.price));

        } else {
            MFSdk.mfContext.listener.onFaild(3, 205, "server validate fail");
            ReceiptValidator.failCount++;
            // The count is process-wide and not reset here; the 20th failure brings it to 20, so
            // resubmits stop after 19 tries.
            if (ReceiptValidator.failCount < 20) {

                ReceiptValidator.submitReceipt();

                Log.e("pay", "pay error");
            }

        }

    }


    @Override
    public void onError(int statusCode, String errorMsg) {
    }
}
