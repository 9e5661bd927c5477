/*
 * Eagerly built shared singleton whose trackPurchase only writes an info log tagged analytics,
 * e.g. purchase gold 0.99.
 */
package com.dropbox.mfsdk.analytics;

import android.util.Log;

public class Analytics {
    private static final Analytics instance = new Analytics();

    public static Analytics getInstance() {
        return instance;
    }

    public void trackPurchase(String productId, double price) {
        Log.i("analytics", "purchase " + productId + " " + price);
    }
}
