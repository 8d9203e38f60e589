/*
 * Handles the vendor lookup response: it takes the company field of the first JSON object in the
 * returned array and stores it for the MAC prefix through AppPreferences.
 */
package org.zennora.booster.app.neopax.util;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VendorResponseHandler extends JsonHttpResponseHandler {
    final AppPreferences preferences;
    private final String macPrefix;

    public VendorResponseHandler(AppPreferences preferences, String macPrefix) {
        this.preferences = preferences;
        this.macPrefix = macPrefix;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        if (response != null) {
            try {
                // An empty array or a missing company field throws JSONException, which is only
                // logged, so nothing is cached from that response.
                JSONObject obj = response.getJSONObject(0);

                String company = obj.getString("company");
                preferences.cacheRouterVendor(macPrefix, company);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
