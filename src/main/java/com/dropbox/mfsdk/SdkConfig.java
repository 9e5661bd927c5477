/*
 * Holds SDK settings and purchase state: per-instance app, user and product ids with a listener,
 * plus static values shared across the process such as amount, price, order number, token and
 * on/off flags.
 */
package com.dropbox.mfsdk;

import com.dropbox.mfsdk.utils.ClientInfo;

public class SdkConfig
{
    public String appId ;
    public String userId ;
    public String productId ;
    public static ClientInfo clientInfo ;
    public static String amount = "0";
    public static String payload = "";
    /**
     * Stays a numeric string because the Amazon validation callback parses it with
     * Double.parseDouble when tracking a purchase.
     */
    public static String price = "0";
    public static boolean isTesting = false;
    public static boolean isEnabled = true;
    public static boolean isLogging = true;
    public static boolean isDebug = false ;
    public static boolean isSecure = true ;
    public static String orderNo = "" ;
    public static String token = "";
    public static boolean isOnline = true;
    public static String sdkVersion = "3.1.2";
    public static String deviceModel = "unknown";
    public static String osVersion = "unknown";
    public IMFListenter listener ;

}
