/*
 * Callback pair for an outcome: success with type and message, or failure with a code.
 */
package com.dropbox.mfsdk;

public interface IMFListenter {
    void onSuccess(int type, String msg);

    void onFaild(int type, int code, String msg);
}
