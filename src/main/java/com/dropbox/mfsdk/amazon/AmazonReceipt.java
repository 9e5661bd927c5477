/*
 * Keeps the latest Amazon receipt in static state; setReceipt replaces the shared instance and
 * returns its input unchanged.
 */
package com.dropbox.mfsdk.amazon;

public class AmazonReceipt {
    //用来保存Amazon之前发过来的，receipt信息
    private static  String receipt ;

    private static String currency ;
    public static  AmazonReceipt instance = null ;

    public static String setReceipt(String s)
    {
        instance = new AmazonReceipt(s,"GB");
        receipt = s ;
        return s ;
    }

    public String getReceipt(){
        return receipt ;
    }

    private AmazonReceipt(String s,String currency)
    {
        // Both fields are static, so every instance sees the last values set.
        this.receipt = s ;
        this.currency = currency ;
    }
}
