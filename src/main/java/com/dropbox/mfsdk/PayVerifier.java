/*
 * Posts a purchase to the shared serverUrl and reports the reply through one callback: on HTTP 200
 * the whole body goes to onResult, on any other status the code and reason go to onError, and any
 * IOException becomes onError(-1, ...). The call blocks its thread until the reply is read.
 */
package com.dropbox.mfsdk;

import com.dropbox.mfsdk.callback.PayCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Client of the payment server: submits an Amazon receipt and hands the server's answer to the callback.
 */
public class PayVerifier {

    // the payment server's address; the game sets it
    public static String serverUrl = "";

    public static void verifyAmazonReceipt(String userId, String receiptId, String productId, PayCallback callback) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(serverUrl).openConnection();
            // Enabling output makes HttpURLConnection send a POST instead of a GET.
            con.setDoOutput(true);
            OutputStream out = con.getOutputStream();
            // Each value is URL-encoded so an & or = inside it cannot split the form fields.
            out.write(("userId=" + URLEncoder.encode(userId, "UTF-8") + "&receiptId=" + URLEncoder.encode(receiptId, "UTF-8")
                    + "&productId=" + URLEncoder.encode(productId, "UTF-8")).getBytes("UTF-8"));
            out.close();
            int responseCode = con.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                callback.onError(responseCode, con.getResponseMessage());
                return;
            }
            BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
            StringBuilder response = new StringBuilder();
            String inputLine;
            // readLine drops line breaks, so a body of two lines a and b reaches onResult as ab.
            while ((inputLine = br.readLine()) != null) {
                response.append(inputLine);
            }
            br.close();
            callback.onResult(response.toString());
        } catch (IOException e) {
            callback.onError(-1, e.toString());
        }
    }
}
