package org.zennora.booster.app.neopax;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vendorapi.VendorApiServer;

/**
 * The start: runs MainActivity in Robolectric as the host does, with the vendor API stand-in on
 * this machine and the Wi-Fi stand-in fed from stubs/networks.csv, and prints what each tab shows.
 * Not named *Test, so the default test run skips it: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        VendorApiServer vendors = AppDriver.startVendors();
        try {
            MainActivity activity = AppDriver.startMain(StandInWifi.NETWORKS).get();
            // Lets the first scans and vendor replies reach the screens before any tab is printed.
            AppDriver.run(3000);
            String[] tabs = {"Booster", "Networks", "Signals", "Our apps"};
            for (int i = 0; i < tabs.length; i++) {
                System.out.println("=== " + tabs[i] + " ===");
                System.out.print(AppDriver.textOf(AppDriver.showTab(activity, i)));
            }
        } finally {
            // In finally, so the server stops even when the start or a tab throws.
            vendors.stop();
        }
    }
}
