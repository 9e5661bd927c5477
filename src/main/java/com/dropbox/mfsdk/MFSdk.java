/*
 * Holds one shared, static SdkConfig, created at class load, whose fields callers set directly.
 */
package com.dropbox.mfsdk;

public class MFSdk {
    public static SdkConfig mfContext = new SdkConfig();
}
