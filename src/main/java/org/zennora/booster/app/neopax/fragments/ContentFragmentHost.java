/*
 * Host contract adding a WifiScanTracker data source to WifiHost.
 */
package org.zennora.booster.app.neopax.fragments;

import org.zennora.booster.app.neopax.util.WifiScanTracker;

public interface ContentFragmentHost extends WifiHost {
  WifiScanTracker getDataSource();
}
