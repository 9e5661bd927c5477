/*
 * Static account defaults shared across the process; secret starts null, the rest start as
 * strings.
 */
package com.dropbox.mfsdk.common;

public class Defaults {
    public static String userId = "";
    public static String accountId = "";
    public static String authToken = "";
    public static String flag = "0";
    public static String secret;

}
