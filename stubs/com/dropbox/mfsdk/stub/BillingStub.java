/*
 * Stand-in, for tests and the example, of Amazon's Receipt Verification Service and of the payment server, on 127.0.0.1.
 * Every receipt is unpaid until a test's own call to buy() records it.
 */
package com.dropbox.mfsdk.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BillingStub {
    // receiptId -> {userId, productId}
    private final Map<String, String[]> bought = new ConcurrentHashMap<>();
    private final HttpServer server;

    public BillingStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/version/1.0/verifyReceiptId/", this::verify);
        server.createContext("/pay", this::pay);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void buy(String userId, String receiptId, String productId) {
        bought.put(receiptId, new String[]{userId, productId});
    }

    public void stop() {
        server.stop(0);
    }

    // path: /version/1.0/verifyReceiptId/developer/{secret}/user/{userId}/receiptId/{receiptId}
    private void verify(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().split("/", -1);
        // The developer secret segment is ignored here, so any secret passes, whereas Amazon's
        // service rejects a bad shared secret with status 496.
        String[] purchase = bought.get(path[9]);
        if (purchase == null) {
            reply(ex, 400, "");
        } else if (!purchase[0].equals(path[7])) {
            reply(ex, 497, "");
        } else {
            // Only receiptId and productId are returned, while Amazon's reply also carries fields
            // such as productType and purchaseDate.
            reply(ex, 200, "{\"receiptId\":\"" + path[9] + "\",\"productId\":\"" + purchase[1] + "\"}");
        }
    }

    private void pay(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        String[] purchase = bought.get(form.get("receiptId"));
        boolean ok = purchase != null && purchase[0].equals(form.get("userId")) && purchase[1].equals(form.get("productId"));
        reply(ex, 200, ok ? "ok" : "fail");
    }

    private static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
