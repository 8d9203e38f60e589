/*
 * Shows Wi-Fi scan results in a RecyclerView, one row per network, sorted by signal level with the
 * strongest first. updateNetworks takes a new list and the current connection, and sorts the list
 * with a NetworkComparator that shares this adapter's ssidLevels map. It then refreshes every row.
 * Each ViewHolder fills its row from one ScanResult: name and security, BSSID, vendor, frequency
 * and channel, a connected mark, and a signal percentage. Tapping a row hands that holder's
 * ScanResult to the ScanResultListener.
 */
package org.zennora.booster.app.neopax.adapters;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.zennora.booster.app.neopax.R;
import org.zennora.booster.app.neopax.util.AppPreferences;
import org.zennora.booster.app.neopax.util.UiUtils;
import org.zennora.booster.app.neopax.util.WifiUtils;
import org.zennora.booster.app.neopax.fragments.ScanResultListener;

public class NetworkAdapter extends RecyclerView.Adapter<NetworkAdapter.ViewHolder> {

    final Context context;
    final ScanResultListener listener;
    private List<ScanResult> networks;
    /**
     * Level cache keyed by SSID, BSSID and frequency. Only NetworkComparator fills and reads it,
     * and nothing removes entries, so a network keeps the level first seen for it.
     */
    final HashMap<String, Integer> ssidLevels;
    final AppPreferences vendorLookup;
    /**
     * The current connection, which each ViewHolder reads to decide the connected mark. It may be
     * null, and then no row shows the mark.
     */
    WifiInfo connectionInfo;
    private final Comparator<ScanResult> comparator = new NetworkComparator(this);

    public NetworkAdapter(Context context, ScanResultListener listener) {
        this.context = context;
        this.listener = listener;
        networks = new ArrayList<>();
        ssidLevels = new HashMap<>();
        vendorLookup = new AppPreferences(this.context);
    }

    public void updateNetworks(List<ScanResult> networks, WifiInfo connectionInfo) {
        this.networks = networks;
        this.connectionInfo = connectionInfo;
        // Sorts the caller's list in place and keeps a reference to it, so later changes the
        // caller makes to that list show up in this adapter.
        Collections.sort(this.networks, comparator);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return networks.size();
    }

    @Override
    public NetworkAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.network_list_item, parent, false);

        return new ViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(NetworkAdapter.ViewHolder holder, int position) {
        holder.bind(networks.get(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.title)
        TextView mTxTitle;
        @Bind(R.id.text1)
        TextView mTxText1;
        @Bind(R.id.text2)
        TextView mTxText2;
        @Bind(R.id.text3)
        TextView mTxText3;
        @Bind(R.id.wifi_strength)
        TextView mTxWifiStrength;
        @Bind(R.id.donut_progress)
        DonutProgress mDonut;
        @Bind(R.id.img_connected)
        ImageView mImgConnected;

        public ViewHolder(NetworkAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            // ButterKnife.bind fills the @Bind fields before any bind call uses them. The click
            // listener is set on the whole row.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        final NetworkAdapter adapter;

        /**
         * The last ScanResult bound to this holder, which onClick passes on. It is null until the
         * first bind.
         */
        private ScanResult result;

        public void bind(ScanResult result) {
            this.result = result;

            mTxTitle.setText(buildTitle(result));
            mTxText1.setText(result.BSSID);
            mTxText2.setText(getVendor(result));
            mTxText3.setText(buildFrequencyText(result));

            UiUtils.setVisible(mImgConnected, isConnected(result));

            updateSignal(result);
        }

        /**
         * Requires both the SSID (bare or in quotes) and the BSSID to match, so another access
         * point with the same name is not marked as connected.
         */
        private boolean isConnected(ScanResult result) {
            // WifiInfo may report the SSID wrapped in double quotes
            return adapter.connectionInfo != null &&
                    (adapter.connectionInfo.getSSID().equals(result.SSID) ||
                            adapter.connectionInfo.getSSID().equals("\"" + result.SSID + "\"")) &&
                    adapter.connectionInfo.getBSSID().equals(result.BSSID);
        }

        private String buildTitle(ScanResult result) {
            String security = WifiUtils.securityFromCapabilities(result.capabilities);
            return String.format("%s  [%s]", result.SSID, security);
        }

        private String getVendor(ScanResult result) {
            String vendor = adapter.vendorLookup.getRouterVendor(result.BSSID);
            return vendor != null ? vendor : "";
        }

        /**
         * Example: frequency 2437 gives 2.437 and channel 6, which are filled into
         * network_freq_with_channel. A frequency with no table entry gives channel 0 and uses
         * network_freq with only the GHz value.
         */
        private String buildFrequencyText(ScanResult result) {
            float freq = result.frequency / 1000.f;
            int channel = WifiUtils.frequencyToChannel(result.frequency);
            if (channel > 0) {
                return String.format(adapter.context.getString(R.string.network_freq_with_channel), freq, channel);
            } else {
                return String.format(adapter.context.getString(R.string.network_freq), freq);
            }
        }

        private void updateSignal(ScanResult result) {
            // A level of -70 dBm gives 50, which is written both as text and as the donut's
            // progress.
            int percent = WifiUtils.rssiToPercent(result.level);

            mTxWifiStrength.setText(String.valueOf(percent));
            mDonut.setProgress(percent);
        }

        @Override
        public void onClick(View v) {
            adapter.listener.onScanResult(result);
        }
    }
}
