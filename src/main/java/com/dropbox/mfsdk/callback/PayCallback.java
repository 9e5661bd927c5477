/*
 * Abstract receiver of three outcomes: raw data, a result string, or an error status with message.
 */
package com.dropbox.mfsdk.callback;

public abstract class PayCallback {
    public abstract void onData(Object o);

    public abstract void onResult(String result);

    public abstract void onError(int statusCode, String errorMsg);
}
