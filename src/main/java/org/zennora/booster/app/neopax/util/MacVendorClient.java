package org.zennora.booster.app.neopax.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * Thin static wrapper; the url argument is appended to a fixed API base.
 */
public class MacVendorClient {

    /**
     * A single client is shared by all requests.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(buildUrl(url), params, responseHandler);
    }

    private static String buildUrl(String url) {
        return "http://www.macvendorlookup.com/api/v2/" + url;
    }
}
