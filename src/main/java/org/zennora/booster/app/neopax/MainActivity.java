/*
 * Hosts the Wi-Fi scanner screen, with a navigation drawer, a tabbed view pager of fragments,
 * crash reporting and ads. A WifiScanner created in onCreate calls back into onScanResults, which
 * refreshes the list fragment and records each scan in a tracker that the chart fragment draws
 * from. onResume and onPause forward to that scanner, and onStop releases its Wi-Fi manager. A
 * single result passed to onScanResult may first show an interstitial, and the detail screen opens
 * either directly or from the ad's close listener. Back presses step to the previous tab, then
 * need a second press within 2.5 seconds or show a rating dialog.
 */
package org.zennora.booster.app.neopax;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.InterstitialAd;

import io.fabric.sdk.android.Fabric;

import java.util.List;

import org.zennora.booster.app.neopax.util.AdManager;
import org.zennora.booster.app.neopax.util.AppInfoHelper;
import org.zennora.booster.app.neopax.util.AppPreferences;
import org.zennora.booster.app.neopax.util.ScanResultCallback;
import org.zennora.booster.app.neopax.util.WifiScanTracker;
import org.zennora.booster.app.neopax.util.WifiScanner;
import org.zennora.booster.app.neopax.adapters.NetworkPagerAdapter;
import org.zennora.booster.app.neopax.fragments.ContentFragmentHost;
import org.zennora.booster.app.neopax.fragments.NetworkListFragment;
import org.zennora.booster.app.neopax.fragments.ScanResultListener;

public class MainActivity extends AppCompatActivity implements ScanResultCallback, ContentFragmentHost, ScanResultListener {

    /**
     * Filled by the generated view binder during ButterKnife.bind and looked up again by the same
     * ids in setupDrawer.
     */
    @Bind(R.id.drawer_layout) DrawerLayout mDrawer;
    @Bind(R.id.navigation_view) NavigationView mNavView;

    private ViewPager viewPager;
    private WifiScanner scanner;
    private NetworkPagerAdapter tabAdapter;
    private WifiScanTracker networkStore;
    private TabLayout tabLayout;
    /**
     * Makes the detail hint snackbar appear at most once per activity instance.
     */
    private boolean detailHintShown;
    /**
     * Time of the last back press that showed the exit toast. Zero means none yet, so the first
     * press never exits directly.
     */
    private long lastBackPressMillis = 0L;
    /**
     * Package-private because AdClosedListener reloads the ad through this field.
     */
    AdManager adsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts crash reporting; the receiver helpers below report their caught exceptions
        // through Crashlytics.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because the bound views have to exist in the inflated
        // layout.
        ButterKnife.bind(this);

        networkStore = new WifiScanTracker();
        // The scanner reports back through this activity's ScanResultCallback methods. The detail
        // screen passes 400 where this passes 700.
        scanner = new WifiScanner(700, this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setupDrawer(toolbar);
        setupViewPager();

        detailHintShown = false;

        adsManager = new AdManager(this);
    }

    private void setupDrawer(Toolbar toolbar) {
        mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        mNavView = (NavigationView) findViewById(R.id.navigation_view);
        mNavView.inflateHeaderView(R.layout.drawer_header);
        mNavView.setNavigationItemSelectedListener(new DrawerItemListener(this));

        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this, mDrawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        );
        mDrawer.addDrawerListener(drawerToggle);
        // Syncs the toolbar's drawer icon with the drawer's current open or closed state.
        drawerToggle.syncState();
    }

    /**
     * Returns whether the drawer should close. Feedback and rating return false and leave it open.
     * Ads, licenses, about and any unknown id return true.
     */
    boolean handleMenuAction(int actionId) {
        switch (actionId) {
            case R.id.action_feedback:
                AppInfoHelper.sendFeedback(this);
                return false;
            case R.id.action_rating:
                AppInfoHelper.rateApp(this);
                return false;
            case R.id.action_ads:
                adsManager.showAd(this, true);
                break;
            case R.id.action_license:
                AppInfoHelper.showLicenses(this);
                break;
            case R.id.action_about:
                AppInfoHelper.showAbout(this);
                break;
        }

        return true;
    }

    /**
     * 获取当前wifi列表view
     *
     */
    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.container);
        // Keeps pages within four positions of the current one alive rather than destroying them
        // when they scroll off screen.
        viewPager.setOffscreenPageLimit(4);
        tabAdapter = new NetworkPagerAdapter(this, viewPager.getId());
        viewPager.setAdapter(tabAdapter);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tab positions now match page indices, which onScanResults and onBackPressed rely on.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the recommended-apps item is handled here; every other item goes to the default
        // handling.
        if (item.getItemId() == R.id.action_recommended_apps) {
            adsManager.showAd(this, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 更新wifi列表
     *
     * @param results the latest scan results
     */
    @Override
    public void onScanResults(List<ScanResult> results) {
        // Position 1 is treated as the network list and position 2 as the chart. With tab 0
        // selected, both refreshes receive false.
        final int selectedTab = tabLayout.getSelectedTabPosition();
        refreshListFragment(results, selectedTab == 1);
        refreshNetworkInfo(results, selectedTab == 2);
    }

    /**
     * 刷新wifi列表框
     *
     * @param results scan results to refresh with
     * @param listFragmentVisible whether or not the network list tab is visible
     */
    private void refreshListFragment(List<ScanResult> results, boolean listFragmentVisible) {
    	//获取当前显示的wifi列表
        final NetworkListFragment fragment = tabAdapter.getNetworkListFragment();
        if (fragment != null) {
            // The list is updated while its tab is showing, or whenever it is still empty, so the
            // first scan fills it even when another tab is open.
            if (listFragmentVisible || fragment.getNetworkCount() == 0) {
                fragment.setNetworks(results);
                // The hint shows only once, on the first update made while the list tab is
                // actually visible.
                if (!detailHintShown && listFragmentVisible) {
                    detailHintShown = true;
                    Snackbar
                        .make(viewPager, R.string.network_detail_info, Snackbar.LENGTH_LONG)
                        .show();
                }
            }
        }
    }

    /**
     * 更新wifi信息
     *
     * @param results scan results to update network info with
     * @param chartTabVisible whether or not the chart tab is visible
     */
    private void refreshNetworkInfo(List<ScanResult> results, boolean chartTabVisible) {
        // True only when the chart fragment exists and its tab is selected.
        boolean chartVisible = (tabAdapter.getChartFragment() != null && chartTabVisible);
        // Every scan is recorded, whether or not the chart is showing; the flag is set when the
        // chart will not be redrawn for this scan.
        networkStore.recordScan(results, !chartVisible);
        if (chartVisible) {
        	//显示图表
            tabAdapter.getChartFragment().updateChart(networkStore);
        }
    }

    @Override
    public void onBackPressed() {
        // Order of handling: close an open drawer first, else move one tab left, else run the exit
        // logic. For example, tab 2 goes to tab 1, then to tab 0, then to handleBackPress.
        if (mDrawer.isDrawerVisible(mNavView)) {
            mDrawer.closeDrawers();
        } else {
            int selectedTab = tabLayout.getSelectedTabPosition();
            if (selectedTab > 0) {
                TabLayout.Tab tab = tabLayout.getTabAt(selectedTab - 1);
                // getTabAt can return null, so the select call is guarded.
                if (tab != null) tab.select();
            } else {
                handleBackPress();
            }
        }
    }

/**
 * 处理返回键事件
 */
    private void handleBackPress() {
        long currentTimeMillis = System.currentTimeMillis();
        // For example, a toast shown at 10000 ms followed by a press at 12000 ms (a 2000 ms gap)
        // exits. A press at 13000 ms instead shows the toast again and resets the timestamp.
        if (currentTimeMillis - this.lastBackPressMillis <= 2500) {
            super.onBackPressed();
        } else if (AppPreferences.shouldShowRateDialog(this)) {
            showRatingDialog();
        } else {
            Toast.makeText(this, R.string.toast_back_again_to_exit, Toast.LENGTH_SHORT).show();
            this.lastBackPressMillis = currentTimeMillis;
        }
    }

    private void showRatingDialog() {
        // The positive button rates the app and leaves the activity open; the negative button and
        // cancelling both finish the activity.
        new MaterialDialog.Builder(this)
                .iconRes(R.drawable.ic_star_48dp)
                .title(R.string.dlg_rating_title)
                .content(R.string.dlg_rating_text)
                .positiveText(R.string.dlg_ration_btn_pos)
                .negativeText(R.string.dlg_ration_btn_neg)
                .onPositive(new PositiveClickListener(this))
                .onNegative(new NegativeClickListener(this))
                .cancelListener(new DialogCancelListener(this))
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanner.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanner.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults)
    {
        // Only request code 137 with its first permission granted registers the scan receiver; an
        // empty or denied result does nothing.
        if (requestCode == 137
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            scanner.registerScanReceiver(this);
        }
    }

    @Override
    public void onScanResult(final ScanResult result) {
        // The ad is shown only when it is loaded and preferences allow it. In that case the detail
        // screen opens from AdClosedListener after the ad closes, not here.
        if (adsManager.ensureAdLoaded(this) && AppPreferences.shouldShowInterstitial(this)) {
            final InterstitialAd interstitialAd = adsManager.getInterstitialAd();
            // The listener is set before show, so the close event reaches the listener that
            // carries this result.
            interstitialAd.setAdListener(new AdClosedListener(this, result));
            interstitialAd.show();
        } else {
            openWifiDetail(result);
        }
    }

    final void openWifiDetail(ScanResult result) {
        Intent wifiDetail = new Intent(this, WifiDetailActivity.class);
        // The ScanResult is passed as a Parcelable under the key that WifiDetailActivity reads
        // back.
        wifiDetail.putExtra(WifiDetailActivity.EXTRA_SCAN_RESULT, result);
        startActivity(wifiDetail);
    }

    @Override
    public WifiManager getWifiManager() {
        return scanner.getWifiManager();
    }

    @Override
    public WifiScanTracker getDataSource() {
        return this.networkStore;
    }

    @Override
    public void showInterstitial() {
        // Passes false where the menu actions pass true.
        adsManager.showAd(this, false);
    }

    @Override
    public void registerWifiReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        try {
            // Registration failures are printed and reported to Crashlytics rather than rethrown.
            this.registerReceiver(receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void unregisterWifiReceiver(BroadcastReceiver scanReceiver) {
        // Unregistering a receiver that is not registered throws IllegalArgumentException; here it
        // is caught and reported instead.
        try { this.unregisterReceiver(scanReceiver); } catch (Exception e) { e.printStackTrace(); Crashlytics.logException(e); }
    }

    @Override
    public Context getHostContext() {
        return this;
    }

    @Override
    protected void onStop() {
        // Releases the scanner's Wi-Fi manager before the default stop handling runs.
        scanner.releaseWifiManager();
        super.onStop();
    }

}
