/*
 * Implemented by the Activity hosting BoosterFragment, which casts its context to this type for
 * the WifiManager, receiver registration, interstitials and a fallback context.
 */
package org.zennora.booster.app.neopax.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

public interface WifiHost {

	WifiManager getWifiManager();
	void unregisterWifiReceiver(BroadcastReceiver receiver);
	void registerWifiReceiver(BroadcastReceiver receiver, IntentFilter filter);
	void showInterstitial();
	Context getHostContext();

}
