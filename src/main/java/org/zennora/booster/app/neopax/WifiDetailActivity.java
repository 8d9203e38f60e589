/*
 * Shows the live signal of one network picked on the main screen. The ScanResult comes from the
 * launching intent or from saved state. The screen's own WifiScanner then feeds onScanResults,
 * which finds the entry with the same BSSID and SSID and updates the dBm text, percentage and
 * animated donut, or shows the lost notice when there is none. The scanner is driven by onResume,
 * onPause and onStop, and the result is saved for recreation.
 */
package org.zennora.booster.app.neopax;

import android.animation.ValueAnimator;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.List;

import org.zennora.booster.app.neopax.util.ListDividerDecoration;
import org.zennora.booster.app.neopax.util.ScanResultCallback;
import org.zennora.booster.app.neopax.util.UiUtils;
import org.zennora.booster.app.neopax.util.WifiScanner;
import org.zennora.booster.app.neopax.util.WifiUtils;
import org.zennora.booster.app.neopax.adapters.NetworkInfoAdapter;

public class WifiDetailActivity extends AppCompatActivity implements ScanResultCallback {

    /**
     * Used both as the intent extra key and as the saved-state bundle key.
     */
    public static final String EXTRA_SCAN_RESULT = "wifi_detail_scan_result";

    private ScanResult scanResult;
    private WifiScanner scanner;

    @Bind(R.id.wifi_strength_dbm) TextView mTxDBm;
    @Bind(R.id.wifi_strength) TextView mTxPercentage;
    @Bind(R.id.donut_progress) DonutProgress mDonut;
    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.network_lost) TextView mTxNetworkLost;
    @Bind(R.id.donut_layout) RelativeLayout mDonutLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_detail);

        // If the extra is missing, the saved state is tried; with neither, the screen closes.
        scanResult = getIntent().getParcelableExtra(EXTRA_SCAN_RESULT);
        if (scanResult == null) {
            if (savedInstanceState != null) scanResult = savedInstanceState.getParcelable(EXTRA_SCAN_RESULT);
            if (scanResult == null) {
                finish();
                // Returning here means no views are bound and no scanner is created.
                return;
            }
        }

        ButterKnife.bind(this);
        UiUtils.setupToolbar(this, R.id.toolbar, true, R.string.activity_wifi_detail_subtitle);
        ActionBar bar = getSupportActionBar();
        // The support action bar may be null, so the title is set only when one exists.
        if (bar != null) bar.setTitle(scanResult.SSID);

        scanner = new WifiScanner(400, this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ListDividerDecoration(this, null));
        mRecyclerView.setAdapter(new NetworkInfoAdapter(this, scanResult));

        showSignal(scanResult);
    }

    private void showSignal(ScanResult result) {
        mTxDBm.setText(String.format("%d dBm", result.level));
        final int percent = WifiUtils.rssiToPercent(result.level);
        mTxPercentage.setText(String.valueOf(percent));
        // Animates over 200 ms from the donut's current progress, so each scan moves it from its
        // last value, for example from 40 to 65.
        final ValueAnimator anim = ValueAnimator.ofInt(mDonut.getProgress(), percent);
        anim.setDuration(200);
        anim.addUpdateListener(new DonutProgressUpdater(this));
        anim.start();
    }

    @Override
    public void onScanResults(List<ScanResult> results) {
        for (ScanResult res : results) {
            // A match needs both BSSID and SSID equal to the original result's; the first match
            // wins and ends the loop.
            if (res.BSSID.equals(scanResult.BSSID) && res.SSID.equals(scanResult.SSID)) {
                showConnectionState(true);
                showSignal(res);
                return;
            }
        }
        // With no match, the donut is hidden and the network-lost notice is shown.
        showConnectionState(false);
    }

    private void showConnectionState(boolean connected) {
        UiUtils.setVisible(mDonutLayout, connected);
        UiUtils.setVisible(mTxNetworkLost, !connected);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanner.onResume(this);
        // Wi-Fi being off shows the lost notice at once; when it is on, the donut shows until a
        // scan decides.
        showConnectionState(scanner.getWifiManager().isWifiEnabled());
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanner.onPause(this);
    }

    @Override
    protected void onStop() {
        scanner.releaseWifiManager();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored so onCreate can fall back to it when the intent lacks the extra.
        outState.putParcelable(EXTRA_SCAN_RESULT, scanResult);
        super.onSaveInstanceState(outState);
    }
}
