package org.zennora.booster.app.neopax;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import vendorapi.VendorApiServer;

/**
 * Does the host's part for the start and the tests: builds MainActivity through Robolectric's
 * lifecycle with the Wi-Fi stand-in fed from an input file, grants the location permission as a
 * user does, runs the main looper and reads what a screen shows.
 */
final class AppDriver {

    /** Starts the vendor API stand-in on this machine and points the app at it. */
    static VendorApiServer startVendors() throws IOException {
        VendorApiServer vendors = new VendorApiServer(Paths.get("stubs/vendorapi/vendors.csv"), 0);
        // Set before any activity is built, so anything that reads this property while the app
        // starts sees this server's address.
        System.setProperty("macvendor.base.url", vendors.getBaseUrl());
        return vendors;
    }

    static ActivityController<MainActivity> startMain(String networks) throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // The scan results and connection have to be in place before setup(), because setup runs
        // create, start and resume, and the first screen reads them then.
        StandInWifi.feed(wifi(controller.get()), networks);
        controller.setup();
        // This has to come after setup(), because the activity asks for the permission while it
        // starts.
        grantLocation(controller);
        return controller;
    }

    static WifiManager wifi(Activity activity) {
        return (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
    }

    /** The app's permission request pauses it, the user answers Allow and the app resumes. */
    static void grantLocation(ActivityController<? extends Activity> controller) {
        Activity activity = controller.get();
        // Pops the permission request the app started, so later getNextStartedActivity calls see
        // only the app's own intents.
        shadowOf(activity).getNextStartedActivity();
        // The permission dialog covers the app, so the result arrives between pause and resume, as
        // it does here.
        controller.pause();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // 137 is the request code the app asks with; MainActivityTest checks it.
        activity.onRequestPermissionsResult(137, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        controller.resume();
    }

    /** Runs the main looper for this much app time, letting background replies arrive meanwhile. */
    static void run(long millis) throws InterruptedException {
        // Runs in steps of 100 ms, so millis is rounded up to whole steps: 150 runs two steps, 200
        // ms in all. The real 5 ms sleep gives background threads time to post their replies to
        // the looper.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    /** Selects a tab, lets it run a while and returns its page. */
    static View showTab(MainActivity activity, int position) throws InterruptedException {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(position).select();
        // Tests read the returned page right away, so whatever the tab does in its first 1.6 s has
        // already shown.
        run(1600);
        // FragmentPagerAdapter's tag is "android:switcher:<pager id>:<item id>". This lookup holds
        // only while item ids equal positions.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + position).getView();
    }

    /** The texts of the visible views, a line each, and the names of a chart's lines. */
    static String textOf(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // GONE and INVISIBLE views are skipped along with all of their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so their labels appear too ("Enable"). A view matched here is not
        // descended into.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof LineChart && ((LineChart) view).getData() != null) {
            for (LineDataSet set : ((LineChart) view).getData().getDataSets()) {
                text.append("line: ").append(set.getLabel()).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
