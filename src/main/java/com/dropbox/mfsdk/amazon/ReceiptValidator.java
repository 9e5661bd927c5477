package com.dropbox.mfsdk.amazon;

import android.os.SystemClock;
import android.util.Log;

import com.dropbox.mfsdk.PayVerifier;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Validates an Amazon receipt ID with the Amazon Receipt Verification Service (RVS)
 * and, on success, submits the receipt to the payment server.
 */
public class ReceiptValidator {

    private static String developerSecret = "YOUR_AMAZON_DEVELOPER_SECRET";

    // scheme and host of Amazon RVS
    public static String rvsHost = "https://appstore-sdk.amazon.com";

    public static String userId = "";
    public static String receiptId = "";

    /**
     * Verifies the current receipt with the Amazon RVS, retrying every 3 seconds
     * until it succeeds or the retry limit is exceeded.
     */
    public static class ValidateTask implements Runnable
    {
        private static int retryCount = 0;
        @Override
        public void run() {
            //start receipt verification with Amazon RVS.
            while( verifyReceipt() != 0 ) {
                // With retryCount starting at 0, the 11th failure raises it to 11 and ends the
                // loop, so verification runs at most 11 times.
                retryCount++;
                if (retryCount > 10) {
                    break;
                }
                // Blocks the calling thread for 3 seconds between attempts, so run this task off
                // the main thread.
                SystemClock.sleep(3000);
            }


        }

        /**
         * Returns 0 only for HTTP 200, after submitting the receipt; any other status or a
         * connection error returns -1 so the caller retries.
         */
        private static int verifyReceipt()
        {
            System.out.println("Start Receipt Validation");

            // Validate the receipt with Amazon RVS.
            String amZReceiptValURL = rvsHost + "/version/1.0/verifyReceiptId/developer/" +
                    developerSecret + "/user/" + userId + "/receiptId/" + receiptId;

            // Masks the developer secret so it never appears in the printed URL.
            System.out.println("Amazon Receipt Validation URL: " + amZReceiptValURL.replace(developerSecret, "***"));

            int ret = 0;
            try {
                System.out.println("Open HTTP connection to Amazon RVS");

                HttpURLConnection con = (HttpURLConnection) new URL(amZReceiptValURL).openConnection();
                // getResponseCode sends the request and waits for the status.
                int responseCode = con.getResponseCode();

                System.out.println("Amazon RVS Response Code: " + responseCode);

                switch(responseCode){
                    case 200:
                        BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
                        String inputLine;
                        StringBuffer response = new StringBuffer();

                        while ((inputLine = br.readLine()) != null) {
                            response.append(inputLine);
                        }
                        br.close();

                        // The body is only logged; success depends on the status code alone.
                        System.out.println("Amazon RVS Response: " + response.toString());
                        // The server's answer arrives later through ValidateCallback, not through
                        // this return value.
                        submitReceipt();
                        ret = 0;
                        break;
                    case 400: //request validation failed, likely because of invalid input format.
                        System.out.println("Amazon RVS Error: Invalid receiptID");
                        ret = -1;
                        break;
                    case 496: //Developer Secret is invalid
                        System.out.println("Amazon RVS Error: Invalid developerSecret");
                        ret = -1;
                        break;
                    case 497: //userID is invalid
                        System.out.println("Amazon RVS Error: Invalid userId");
                        ret = -1;
                        break;
                    case 500: //something is wrong inside the Amazon RVS
                        System.out.println("Amazon RVS Error: Internal Server Error");
                        ret = -1;
                        break;
                    default:
                        //Amazon RVS returned an undefined response code.
                        System.out.println("Amazon RVS Error: Undefined Response Code From Amazon RVS");
                        Log.d("amazon pay code default", responseCode + ",");
                        ret = -1;
                        break;
                }
            } catch (MalformedURLException e) {
                ret = -1;
                System.out.println("Amazon RVS MalformedURLException");
                e.printStackTrace();
            } catch (IOException e) {
                // Cannot open HTTP communication link.
                ret = -1;
                System.out.println("Amazon RVS IOException");
                e.printStackTrace();
            }

       return ret;
        }
    }

    /**
     * Sends the receipt to the payment server; ValidateCallback calls this again after a rejected
     * result.
     */
    static void submitReceipt() {
        PayVerifier.verifyAmazonReceipt(userId, receiptId, Product.productId, new ValidateCallback());
    }

    /**
     * Counts server rejections across all submissions; ValidateCallback increments it.
     */
    static int failCount = 0;
}
