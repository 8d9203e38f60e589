/*
 * Runs the app's user-facing jobs end to end under Robolectric, with MainActivity built and
 * granted location before every test. Each test drives the screen through taps, broadcasts and
 * changes to the shadow WifiManager, then advances app time with AppDriver.run so that posted work
 * and timers fire. It then asserts on the texts, dialogs, toasts, log lines and started intents
 * that result. The vendor server is started before the activity so the app sees its base URL, and
 * it is stopped after each test.
 */
package org.zennora.booster.app.neopax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import org.zennora.booster.app.neopax.util.AppPreferences;
import org.zennora.booster.app.neopax.util.ListDividerDecoration;

import vendorapi.VendorApiServer;

/** The app's jobs, run through MainActivity and the detail screen it opens, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Local HTTP server that answers the vendor lookups; started in start and stopped in stop, so
     * each test gets its own.
     */
    private VendorApiServer vendors;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WifiManager wifi;
    /**
     * Set only by openDetail, so that the detail test can recreate the same detail activity.
     */
    private ActivityController<WifiDetailActivity> detailController;

    /**
     * The order matters: the vendor server must run and set its URL property before the activity
     * is set up, and one second of app time lets the startup refresh and first scan settle before
     * any test looks.
     */
    @Before
    public void start() throws Exception {
        vendors = AppDriver.startVendors();
        controller = AppDriver.startMain(StandInWifi.NETWORKS);
        activity = controller.get();
        wifi = AppDriver.wifi(activity);
        AppDriver.run(1000);
    }

    @After
    public void stop() {
        vendors.stop();
    }

    /**
     * Expects five drawer items, four tabs in this order, a visible banner and a log line from
     * crash reporting once the app has started.
     */
    @Test
    public void startShowsToolbarDrawerFourTabsBannerAndStartsCrashReporting() {
        assertEquals("Wi-Fi Booster", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertEquals(5, ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().size());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        String titles = "";
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles += tabs.getTabAt(i).getText() + "|";
        }
        assertEquals("Booster|Networks|Signals|Our apps|", titles);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_view).getVisibility());
        assertTrue(logged("Fabric", "started Crashlytics"));
    }

    /**
     * Covers the three ways the Booster page refreshes: a state-change broadcast, the periodic
     * signal poll, and losing the connection.
     */
    @Test
    public void boosterShowsTheConnectionAndFollowsBroadcastsAndSignalPolls() throws Exception {
        View page = AppDriver.showTab(activity, 0);
        String text = AppDriver.textOf(page);
        // 86 follows the linear percent rule shown in RulesTest: (−48 + 100) / 60 × 100 ≈ 86.7,
        // shown as 86.
        assertTrue(text, text.startsWith("\"HomeNet\"\n86\nBoost\nSignal\n-48 dBm\nIP address\n192.168.1.23\n"
                + "Device MAC\n02:00:00:aa:bb:cc\nLink speed\n72 Mbps\nRouter MAC\n14:cc:20:11:22:33\n"));

        StandInWifi.connect(wifi, "Office", "f0:9f:c2:44:55:66", -67, "192.168.1.42", 144, "02:00:00:aa:bb:cc");
        // The broadcast reaches WifiStateReceiver, which calls refreshConnection; −67 dBm gives
        // (33 / 60) × 100 = 55.
        activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        AppDriver.run(100);
        text = AppDriver.textOf(page);
        assertTrue(text, text.startsWith("\"Office\"\n55\n") && text.contains("144 Mbps"));

        // No broadcast is sent this time, so only the signal poll can pick up −70 dBm (50 %)
        // within the 1.6 s run.
        StandInWifi.connect(wifi, "Office", "f0:9f:c2:44:55:66", -70, "192.168.1.42", 144, "02:00:00:aa:bb:cc");
        AppDriver.run(1600);
        text = AppDriver.textOf(page);
        assertTrue(text, text.startsWith("\"Office\"\n50\n") && text.contains("Signal\n-70 dBm"));

        // An empty WifiInfo counts as no connection: the connected layout is hidden and only the
        // connect prompt is left.
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance());
        activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        AppDriver.run(100);
        assertEquals(View.GONE, page.findViewById(R.id.layout_connected).getVisibility());
        assertEquals("Connect to Wi-Fi\n", AppDriver.textOf(page));
    }

    /**
     * The boost dialog opens at once, the interstitial follows only after 1.5 s of app time, and
     * about 18 s later the dialog turns into the Boosted one.
     */
    @Test
    public void boostShowsAnInterstitialAfterOneAndAHalfSecondsThenTheBoostedDialog()
            throws Exception {
        View page = AppDriver.showTab(activity, 0);
        // Cleared so that any "showing" line logged earlier cannot satisfy the assertFalse below.
        ShadowLog.clear();
        page.findViewById(R.id.btn_boost).performClick();
        assertEquals("Boosting", titleOf(ShadowDialog.getLatestDialog()));
        assertFalse(logged("InterstitialAd", "showing"));
        AppDriver.run(1600);
        assertTrue(logged("InterstitialAd", "showing"));
        assertEquals("Boosting", titleOf(ShadowDialog.getLatestDialog()));
        AppDriver.run(18000);
        assertEquals("Boosted", titleOf(ShadowDialog.getLatestDialog()));
    }

    /**
     * Pressing the negative button on the Boosting dialog and letting the boost time run out leads
     * to the Not boosted dialog.
     */
    @Test
    public void cancelledBoostIsNotBoosted() throws Exception {
        AppDriver.showTab(activity, 0).findViewById(R.id.btn_boost).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        AppDriver.run(20000);
        assertEquals("Not boosted", titleOf(ShadowDialog.getLatestDialog()));
    }

    /**
     * The boost runs past its end while the screen is paused; after resume exactly one
     * network-state receiver must be registered. A second boost is then cut off by destroy, which
     * must leave none. The last run checks that nothing still posted fails once the screen is
     * gone.
     */
    @Test
    public void boostOutlivedByItsScreenKeepsOneReceiverReleasesItWithTheScreenAndFiresNothingAfter()
            throws Exception {
        View page = AppDriver.showTab(activity, 0);
        page.findViewById(R.id.btn_boost).performClick();
        controller.pause();
        AppDriver.run(20000);
        controller.resume();
        assertEquals(1, networkStateReceivers());
        page.findViewById(R.id.btn_boost).performClick();
        controller.pause().stop().destroy();
        assertEquals(0, networkStateReceivers());
        AppDriver.run(20000);
    }

    @Test
    public void connectTurnsWifiOnAndOpensTheWifiSettings() throws Exception {
        // Wi-Fi off plus an empty connection, sent as a broadcast, puts the Booster page into its
        // connect state before the tab is shown.
        wifi.setWifiEnabled(false);
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance());
        activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        View page = AppDriver.showTab(activity, 0);
        page.findViewById(R.id.btn_connect).performClick();
        AppDriver.run(100);
        assertTrue(wifi.isWifiEnabled());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * Permission is denied before a fresh activity is built. Wi-Fi is fed before setup because
     * setup runs onCreate.
     */
    @Test
    public void locationPermissionIsAskedWithCode137AndGrantingItStartsRepeatedScans() throws Exception {
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> fresh = Robolectric.buildActivity(MainActivity.class);
        StandInWifi.feed(AppDriver.wifi(fresh.get()), StandInWifi.NETWORKS);
        fresh.setup();
        assertEquals(137, shadowOf(fresh.get()).getLastRequestedPermission().requestCode);
        View page = AppDriver.showTab(fresh.get(), 1);
        // Without the permission, no scan results reach the list.
        assertEquals(0, list(page).getAdapter().getItemCount());

        AppDriver.grantLocation(fresh);
        AppDriver.run(100);
        // After the grant, four rows appear within 100 ms of app time.
        assertEquals(4, list(page).getAdapter().getItemCount());
        // The scan results shrink to two and no broadcast is sent, so the list can only update to
        // two through a scan repeated on a timer.
        List<ScanResult> fewer = AppDriver.wifi(fresh.get()).getScanResults().subList(0, 2);
        shadowOf(AppDriver.wifi(fresh.get())).setScanResults(fewer);
        AppDriver.run(800);
        assertEquals(2, list(page).getAdapter().getItemCount());
    }

    /**
     * When the rationale should be shown, the app shows its own dialog instead of requesting at
     * once; the request with code 137 follows only after the positive button is pressed.
     */
    @Test
    public void permissionDeclinedBeforeGetsTheRationaleDialogFirst() {
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(activity.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        ActivityController<MainActivity> fresh = Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(fresh.get()).getLastRequestedPermission());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Location permission", dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(137, shadowOf(fresh.get()).getLastRequestedPermission().requestCode);
    }

    /**
     * Rows pair the SSID with the security label from WifiUtils, joined by two spaces. Only the
     * connected network, row 0, shows the connected icon.
     */
    @Test
    public void networksTabListsStrongestFirstMarksTheConnectedOneAndHintsOnce() throws Exception {
        View page = AppDriver.showTab(activity, 1);
        String[] titles = {"HomeNet  [WPA/WPA2 PSK]", "Office  [Enterprise(802.1x)]", "CoffeeShop  [Open]",
                "Neighbour  [WEP]"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(row(page, i), R.id.title));
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, row(page, i).findViewById(R.id.img_connected).getVisibility());
        }
        assertEquals("14:cc:20:11:22:33", text(row(page, 0), R.id.text1));
        // Channel 6 comes from (2437 − 2407) / 5.
        assertEquals("2.437 GHz, channel 6", text(row(page, 0), R.id.text3));
        assertEquals("86", text(row(page, 0), R.id.wifi_strength));
        TextView hint = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Tap a network to see its details", hint.getText().toString());
    }

    /**
     * The first activity is paused and stopped before a second one is started under an Arabic
     * default locale, where formatted digits differ. The finally block restores the JVM-wide
     * default so that later tests keep their own locale.
     */
    @Test
    public void networksTabFillsUnderALocaleWithOtherDigits() throws Exception {
        controller.pause().stop();
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("ar"));
            ActivityController<MainActivity> arabic = AppDriver.startMain(StandInWifi.NETWORKS);
            assertEquals(4, list(AppDriver.showTab(arabic.get(), 1)).getAdapter().getItemCount());
        } finally {
            Locale.setDefault(before);
        }
    }

    /**
     * The decoration's private divider is read by reflection. It is drawn once per row in turn, so
     * after onDrawOver its bounds hold the last row's divider, whose bottom must meet that row's
     * top.
     */
    @Test
    public void listDividerIsDrawnInTheGapAboveEachRow() throws Exception {
        RecyclerView rows = list(AppDriver.showTab(activity, 0));
        ListDividerDecoration dividers = new ListDividerDecoration(activity, null);
        dividers.onDrawOver(new Canvas(), rows);
        Field field = ListDividerDecoration.class.getDeclaredField("divider");
        field.setAccessible(true);
        Rect bounds = ((Drawable) field.get(dividers)).getBounds();
        assertTrue(bounds.height() > 0);
        assertEquals(rows.getChildAt(rows.getChildCount() - 1).getTop(), bounds.bottom);
    }

    /**
     * pause and resume make the page recheck Wi-Fi state. The Enable button turns Wi-Fi on and
     * changes its label to Enabling….
     */
    @Test
    public void networksTabWarnsOfWifiOffNoNetworksAndDeniedPermission() throws Exception {
        View page = AppDriver.showTab(activity, 1);
        wifi.setWifiEnabled(false);
        controller.pause().resume();
        assertEquals("Wi-Fi is turned off\nEnable\n", AppDriver.textOf(page));
        page.findViewById(R.id.wifiWarning_button).performClick();
        assertTrue(wifi.isWifiEnabled());
        assertEquals("Wi-Fi is turned off\nEnabling…\n", AppDriver.textOf(page));

        // An empty scan result list, once broadcast, gives the no-networks message.
        shadowOf(wifi).setScanResults(Collections.<ScanResult>emptyList());
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        AppDriver.run(100);
        assertEquals("No networks found\n", AppDriver.textOf(page));

        // With Wi-Fi back on, a resume keeps the no-networks message instead of showing the
        // warning again.
        controller.pause().resume();
        assertEquals("No networks found\n", AppDriver.textOf(page));

        // With Wi-Fi off and the permission denied together, the permission message is shown
        // rather than the Wi-Fi warning.
        wifi.setWifiEnabled(false);
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        controller.pause().resume();
        assertEquals("The location permission is needed to scan for networks\n", AppDriver.textOf(page));
    }

    /**
     * Over four taps the interstitial shows on taps 0 and 3, the x--x pattern of
     * AppPreferences.shouldShowInterstitial. On those taps the detail starts only after the looper
     * runs, so no activity has started straight after the click. Row 1 is the network with that
     * BSSID.
     */
    @Test
    public void tappingANetworkOpensItsDetailAfterAnInterstitialOnEveryThirdTap() throws Exception {
        View page = AppDriver.showTab(activity, 1);
        for (int tap = 0; tap < 4; tap++) {
            ShadowLog.clear();
            row(page, 1).performClick();
            assertEquals(tap % 3 == 0, logged("InterstitialAd", "showing"));
            if (tap % 3 == 0) {
                assertNull(shadowOf(activity).getNextStartedActivity());
                AppDriver.run(100);
            }
            Intent detail = shadowOf(activity).getNextStartedActivity();
            assertEquals(WifiDetailActivity.class.getName(), detail.getComponent().getClassName());
            ScanResult network = detail.getParcelableExtra(WifiDetailActivity.EXTRA_SCAN_RESULT);
            assertEquals("f0:9f:c2:44:55:66", network.BSSID);
            AppDriver.run(1000);
        }
    }

    /**
     * Row 3's vendor stays empty because the lookup finds none. Four requests in all, one per
     * network, and the count stays four after the cached value is read, showing the cache is a
     * stored preference keyed by the router MAC rather than a new request.
     */
    @Test
    public void routerVendorIsAskedOnceCachedAndShownInTheRowsAndTheDetail() throws Exception {
        View page = awaitVendors();
        assertEquals("Ubiquiti Networks Inc.", text(row(page, 1), R.id.text2));
        assertEquals("", text(row(page, 3), R.id.text2));
        AppDriver.run(2000);
        assertEquals(4, vendors.getRequestCount());
        assertEquals("NETGEAR", new AppPreferences(activity).getRouterVendor("00:09:5b:77:88:99"));
        assertEquals(4, vendors.getRequestCount());
        assertTrue(AppDriver.textOf(openDetail(page, 1).getWindow().getDecorView()).contains("Maker\nUbiquiti Networks Inc.\n"));
    }

    /**
     * The detail matches its network by BSSID. A new scan at −52 dBm gives (48 / 60) × 100 = 80,
     * and a scan with only another BSSID under the same SSID marks the network as lost.
     */
    @Test
    public void detailFollowsItsNetworkSaysWhenItIsLostAndKeepsItAcrossRecreation() throws Exception {
        WifiDetailActivity detail = openDetail(awaitVendors(), 1);
        Toolbar toolbar = (Toolbar) detail.findViewById(R.id.toolbar);
        assertEquals("Office", toolbar.getTitle());
        assertEquals("Network details", toolbar.getSubtitle());
        // Toolbar texts are removed from the content text so that only the body rows are compared.
        assertEquals("55\n-67 dBm\nMAC address\nf0:9f:c2:44:55:66\nMaker\nUbiquiti Networks Inc.\nSecurity\n"
                + "Enterprise(802.1x)\nCapabilities\n[WPA2-EAP-CCMP][ESS]\nFrequency\n5.180 GHz\nChannel\n36\n",
                AppDriver.textOf(detail.findViewById(android.R.id.content)).replace("Office\nNetwork details\n", ""));

        WifiManager detailWifi = AppDriver.wifi(detail);
        shadowOf(detailWifi).setScanResults(Collections.singletonList(ShadowScanResult.newInstance(
                "Office", "f0:9f:c2:44:55:66", "[WPA2-EAP-CCMP][ESS]", -52, 5180)));
        AppDriver.run(500);
        assertEquals("80", text(detail.getWindow().getDecorView(), R.id.wifi_strength));
        assertEquals("-52 dBm", text(detail.getWindow().getDecorView(), R.id.wifi_strength_dbm));

        shadowOf(detailWifi).setScanResults(Collections.singletonList(ShadowScanResult.newInstance(
                "Office", "00:00:00:00:00:01", "[ESS]", -52, 5180)));
        AppDriver.run(500);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.network_lost).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.donut_layout).getVisibility());

        // Recreation keeps the network and title, and with Wi-Fi off a resume still shows it as
        // lost.
        ActivityController<WifiDetailActivity> recreated = detailController.recreate();
        assertEquals("Office", ((Toolbar) recreated.get().findViewById(R.id.toolbar)).getTitle());
        AppDriver.wifi(recreated.get()).setWifiEnabled(false);
        recreated.pause().resume();
        assertEquals(View.VISIBLE, recreated.get().findViewById(R.id.network_lost).getVisibility());

        Toolbar recreatedBar = (Toolbar) recreated.get().findViewById(R.id.toolbar);
        // The toolbar's ImageButton is its navigation button; clicking it must finish the detail.
        for (int i = 0; i < recreatedBar.getChildCount(); i++) {
            if (recreatedBar.getChildAt(i) instanceof ImageButton) {
                recreatedBar.getChildAt(i).performClick();
            }
        }
        assertTrue(recreated.get().isFinishing());
    }

    /**
     * Without the scan-result extra, the detail finishes during create.
     */
    @Test
    public void detailStartedWithoutANetworkFinishes() {
        assertTrue(Robolectric.buildActivity(WifiDetailActivity.class).create().get().isFinishing());
    }

    /**
     * Four lines, one per network, in palette order. The left axis labels are value − 100: 60
     * shows −40, 57.9 shows −43, and −0.5 still shows −100.
     */
    @Test
    public void signalsTabDrawsAPaletteLinePerPickedNetworkWithDbmLabels() throws Exception {
        View page = AppDriver.showTab(activity, 2);
        LineChart chart = (LineChart) page.findViewById(R.id.chart);
        List<LineDataSet> lines = chart.getData().getDataSets();
        assertEquals(4, lines.size());
        int[] palette = {Color.parseColor("#6639b6"), Color.parseColor("#8ac249"), Color.parseColor("#f34235"),
                Color.parseColor("#2095f2")};
        for (int i = 0; i < palette.length; i++) {
            assertEquals(palette[i], lines.get(i).getColor());
        }
        assertEquals("-40", chart.getAxisLeft().getFormattedLabel(60f));
        assertEquals("-43", chart.getAxisLeft().getFormattedLabel(57.9f));
        assertEquals("-100", chart.getAxisLeft().getFormattedLabel(-0.5f));

        // The pick dialog starts with all four networks selected; keeping only the first two
        // redraws two lines and saves two true flags in the app's preferences.
        page.findViewById(R.id.btn_pick_networks).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(4, dialog.getSelectedIndices().length);
        dialog.setSelectedIndices(new Integer[] {0, 1});
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        AppDriver.run(1000);
        lines = chart.getData().getDataSets();
        assertEquals(2, lines.size());
        assertEquals(palette[1], lines.get(1).getColor());
        int saved = 0;
        for (Object enabled : activity.getSharedPreferences("wifi_booster_analyzer_prefs", Context.MODE_PRIVATE)
                .getAll().values()) {
            saved += Boolean.TRUE.equals(enabled) ? 1 : 0;
        }
        assertEquals(2, saved);
    }

    /**
     * The card first opens a market URI and logs the open with the package.
     */
    @Test
    public void ourAppCardOpensItsStorePageOrItsWebPageLogsTheOpenAndSaysWhenNothingCanOpenIt() throws Exception {
        View card = AppDriver.showTab(activity, 3).findViewById(R.id.our_app_scanner_layout);
        assertEquals("Network Scanner", text(card, R.id.our_app_name));
        card.performClick();
        assertEquals("market://details?id=org.example.ourapps.scanner",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(logged("Answers", "App opened {pcg=org.example.ourapps.scanner}"));

        // checkActivities(true) makes intents without a resolver fail to start, so the market URI
        // now fails and the web URL, which has a registered browser, is opened instead; once the
        // browser is removed too, only the toast is left.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=org.example.ourapps.scanner"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        card.performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());

        shadowOf(activity.getPackageManager()).removeResolveInfosForIntent(web, "browser");
        card.performClick();
        assertEquals("No app can open this", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Each drawer item is run through its menu id. Feedback goes out as a chooser around an email
     * intent.
     */
    @Test
    public void drawerItemsSendFeedbackRateShowAdsLicensesAndAbout() {
        NavigationView drawer = (NavigationView) activity.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(R.id.action_feedback, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertEquals("feedback@example.org", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        drawer.getMenu().performIdentifierAction(R.id.action_rating, 0);
        assertEquals("market://details?id=org.zennora.booster.app.neopax",
                shadowOf(activity).getNextStartedActivity().getDataString());

        drawer.getMenu().performIdentifierAction(R.id.action_ads, 0);
        assertTrue(logged("InterstitialAd", "showing"));

        drawer.getMenu().performIdentifierAction(R.id.action_license, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);

        drawer.getMenu().performIdentifierAction(R.id.action_about, 0);
        assertEquals("Wi-Fi Booster and Analyzer", titleOf(ShadowDialog.getLatestDialog()));

        // With no activity able to take the feedback chooser, the app shows the toast instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        drawer.getMenu().performIdentifierAction(R.id.action_feedback, 0);
        assertEquals("No app can open this", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The first click uses the loaded interstitial; a second click straight after finds none
     * loaded and shows the toast.
     */
    @Test
    public void recommendedAppsSaysWhenTheInterstitialIsNotLoaded() {
        shadowOf(activity).clickMenuItem(R.id.action_recommended_apps);
        assertTrue(logged("InterstitialAd", "showing"));
        shadowOf(activity).clickMenuItem(R.id.action_recommended_apps);
        assertEquals("The ad is not loaded yet, try again in a moment", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Back first closes an open drawer, then steps left one tab at a time. On tab 0 it asks for a
     * rating, and confirming opens the store without exiting. Once confirmed, back needs a second
     * press within a window shorter than the 2.6 s sleep to exit.
     */
    @Test
    public void backClosesTheDrawerStepsLeftThenAsksForARatingUntilConfirmed() throws Exception {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        AppDriver.run(500);
        activity.onBackPressed();
        AppDriver.run(500);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        AppDriver.showTab(activity, 2);
        activity.onBackPressed();
        assertEquals(1, tabs.getSelectedTabPosition());
        activity.onBackPressed();
        activity.onBackPressed();
        MaterialDialog rating = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Rate the app", rating.getTitleView().getText().toString());
        rating.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("market://details?id=org.zennora.booster.app.neopax",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2600); // the app reads the wall clock
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * The first back on tab 0 shows the rating dialog. Cancelling it exits; after
     * resetIsFinishing, the negative button exits too.
     */
    @Test
    public void decliningOrCancellingTheRatingDialogExits() throws Exception {
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().cancel();
        AppDriver.run(100);
        assertTrue(activity.isFinishing());
        shadowOf(activity).resetIsFinishing();
        activity.onBackPressed();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Shows the Networks tab until the vendor API's answers have reached its rows (5 s at most). */
    private View awaitVendors() throws Exception {
        View page = AppDriver.showTab(activity, 1);
        for (int i = 0; i < 50 && text(row(page, 1), R.id.text2).isEmpty(); i++) {
            Thread.sleep(100);
            AppDriver.run(800);
        }
        return page;
    }

    /** Taps a row of the Networks tab and starts the detail screen that it asks for, over the main one. */
    private WifiDetailActivity openDetail(View page, int position) throws Exception {
        // The first tap in a test shows an interstitial and starts the detail only once the looper
        // runs, hence run(100).
        row(page, position).performClick();
        AppDriver.run(100);
        // The main activity is paused and stopped, as the system does when the detail covers it.
        // The detail is built from the intent the main activity started, and its WifiManager is
        // fed before setup so its first read finds the networks.
        controller.pause().stop();
        detailController = Robolectric.buildActivity(WifiDetailActivity.class,
                shadowOf(activity).getNextStartedActivity());
        StandInWifi.feed(AppDriver.wifi(detailController.get()), StandInWifi.NETWORKS);
        detailController.setup();
        AppDriver.run(100);
        return detailController.get();
    }

    /**
     * Counts the receivers registered across the application whose filter includes the
     * network-state action; used to show that a boost does not add a second one and that destroy
     * leaves none.
     */
    private int networkStateReceivers() {
        int count = 0;
        for (ShadowApplication.Wrapper receiver : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
            count += receiver.intentFilter.hasAction(WifiManager.NETWORK_STATE_CHANGED_ACTION) ? 1 : 0;
        }
        return count;
    }

    static RecyclerView list(View page) {
        return (RecyclerView) page.findViewById(R.id.recycler_view);
    }

    /**
     * Only rows laid out by the RecyclerView have a view holder at that position.
     */
    static View row(View page, int position) {
        return list(page).findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String titleOf(android.app.Dialog dialog) {
        return ((MaterialDialog) dialog).getTitleView().getText().toString();
    }

    /**
     * True when any log line under the tag contains the text as a substring.
     */
    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
