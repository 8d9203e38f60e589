/*
 * Keeps per-network enabled flags and router vendor names in one private SharedPreferences file,
 * with an in-memory map in front of each so repeated lookups skip the disk. Vendor names missing
 * from disk are fetched asynchronously, and VendorResponseHandler hands each result back through
 * cacheRouterVendor, which fills both stores. Static helpers here also track whether to show the
 * rate dialog and rotate the interstitial counter.
 */
package org.zennora.booster.app.neopax.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AppPreferences {
    /**
     * Maps an SSID to its enabled flag. isNetworkEnabled fills it lazily and saveNetworkStates
     * overwrites it.
     */
    private final HashMap<String, Boolean> networkEnabled;

    /**
     * Maps a MAC prefix to its vendor name, or to a marker string while a lookup is in flight.
     */
    private final HashMap<String, String> routerVendorCache;
    private final Context context;


    public AppPreferences(Context context) {
        this.context = context;
        networkEnabled = new HashMap<>();
        routerVendorCache = new HashMap<>();
    }

    public String getRouterVendor(String macPrefix) {
        if (macPrefix == null || macPrefix.isEmpty()) {
            return null;
        }

        // A cached marker means a request is already running, so null is returned without sending
        // another.
        if (routerVendorCache.containsKey(macPrefix)) {
            String value = routerVendorCache.get(macPrefix);
            return value.equals("@-*@*#") ? null : value;
        }
        else {
            // On a disk miss this call still returns null; the vendor becomes available on a later
            // call once the response has arrived.
            String value = getPrefs().getString("router_mac_" + macPrefix, null);
            if (value == null) {
                // fetch the vendor from the network, mark the prefix as pending meanwhile
                try {
                    MacVendorClient.get(macPrefix + ".json", null, new VendorResponseHandler(this, macPrefix));
                    // The marker is stored only after the request was handed off, so if that call
                    // throws, the prefix stays uncached and a later call tries again.
                    routerVendorCache.put(macPrefix, "@-*@*#");
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
            return value;
        }
    }

    public boolean isNetworkEnabled(String ssid) {
        Boolean value;

        if (networkEnabled.containsKey(ssid)) {
            value = networkEnabled.get(ssid);
        }
        else {
            SharedPreferences prefs = getPrefs();
            String key = "network_" + ssid;
            // Unknown networks default to enabled, and that default is written back so the key
            // exists from then on.
            if (prefs.contains(key)) {
                value = prefs.getBoolean(key, true);
            }
            else {
                // add the value to prefs
                SharedPreferences.Editor editor = prefs.edit();
                value = true;
                editor.putBoolean(key, value);
                editor.apply();
            }
            networkEnabled.put(ssid, value);
        }
        return value;
    }


    /**
     * enabledNetworks holds positions in networks, not names: for networks {"A","B","C"} and
     * {0,2}, A and C are saved as true and B as false.
     */
    public void saveNetworkStates(String[] networks, Integer[] enabledNetworks) {
        List<Integer> enabled = new ArrayList<>(Arrays.asList(enabledNetworks));
        SharedPreferences.Editor editor = getPrefs().edit();

        for (int i = 0; i < networks.length; i++) {
            boolean isEnabled = enabled.contains(i);
            editor.putBoolean("network_" + networks[i], isEnabled);
            networkEnabled.put(networks[i], isEnabled);
        }
        editor.apply();
    }

    private SharedPreferences getPrefs() {
        return getPrefs(context);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("wifi_booster_analyzer_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Package-private entry point for VendorResponseHandler; it replaces the pending marker with
     * the real name.
     */
    void cacheRouterVendor(String macPrefix, String value) {
        if (context != null) {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putString("router_mac_" + macPrefix, value);
            editor.apply();
        }
        routerVendorCache.put(macPrefix, value);
    }



    /**
     * Reads true until markRateDialogConfirmed stores false, so the dialog keeps being offered
     * until then.
     */
    public static boolean shouldShowRateDialog(Context context) {
        return getPrefs(context).getBoolean("rate_dialog_confirmed", true);
    }

    public static void markRateDialogConfirmed(Context context) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean("rate_dialog_confirmed", false);
        editor.apply();
    }



    public static boolean shouldShowInterstitial(Context context) {
        SharedPreferences prefs = getPrefs(context);
        int count = prefs.getInt("interstitial_ad_index", 0);

        // The stored counter cycles 1, 2, 3, 1 and so on. From 0 it becomes 1 (true), then 2 and 3
        // (false), then 3 wraps to 0 and becomes 1 (true), so the ad is shown on the first call
        // and every third call after it.
        count = ((count == 3) ? 0 : count) + 1;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("interstitial_ad_index", count);
        editor.apply();

        return count == 1;
    }
}
