/*
 * Maps an app-entry layout id to the resources describing that app: its package name string and
 * its name, description and icon resource ids. The constructor looks up a four-slot array and
 * unpacks it by position.
 */
package org.zennora.booster.app.neopax.fragments;

import org.zennora.booster.app.neopax.R;

class OurAppInfo {
  public final String packageName;
  public final int nameRes;
  public final int descRes;
  public final int iconRes;
  final OurAppsFragment fragment;

  public OurAppInfo(OurAppsFragment fragment, int viewId) {
    this.fragment = fragment;
    // The slots are fixed: package string, name, description, icon, and every branch must keep
    // this order.
    int[] resources = resolveAppResources(viewId);
    packageName = fragment.getString(resources[0]);
    nameRes = resources[1];
    descRes = resources[2];
    iconRes = resources[3];
  }

  private int[] resolveAppResources(int viewId) {
    switch (viewId) {
      case R.id.our_app_scanner_layout:
        return new int[] {
            R.string.our_apps_scanner_pcg, R.string.our_apps_scanner_name, R.string.our_apps_scanner_desc,
            R.drawable.ic_our_apps_scanner
        };
      case R.id.our_app_hacker_layout:
        return new int[] {
            R.string.our_apps_hacker_pcg, R.string.our_apps_hacker_name, R.string.our_apps_hacker_desc,
            R.drawable.ic_our_apps_hacker
        };
      case R.id.our_app_cleaner_layout:
      // Any unrecognized view id falls back to the cleaner entry.
      default:
        return new int[] {
            R.string.our_apps_cleaner_pcg, R.string.our_apps_cleaner_name, R.string.our_apps_cleaner_desc,
            R.drawable.ic_our_apps_cleaner
        };
    }
  }
}
