/*
 * Empty class: no fields, methods or state are declared here.
 */
package com.dropbox.mfsdk.utils;

public class ClientInfo {
}
