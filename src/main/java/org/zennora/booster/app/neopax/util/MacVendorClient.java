package org.zennora.booster.app.neopax.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * Thin static wrapper; the url argument is appended to the API base, which the system property
 * macvendor.base.url may replace.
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
        return System.getProperty("macvendor.base.url", "http://www.macvendorlookup.com/api/v2/") + url;
    }
}
