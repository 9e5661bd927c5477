/*
 * Holds the product id as one static field, shared process-wide, initially empty.
 */
package com.dropbox.mfsdk.amazon;

public class Product {
    public static String productId = "";
}
