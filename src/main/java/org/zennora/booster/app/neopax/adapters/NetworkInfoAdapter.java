/*
 * Lists label-and-value pairs about one Wi-Fi network, or about the current connection, in a
 * RecyclerView. Each row is a two-element String array of a localized title and its text, built by
 * addRow. One constructor fills the rows once from a ScanResult. updateInfo instead clears them
 * and rebuilds them from a WifiInfo, and updateSignal then rewrites just the first row as the
 * signal level changes.
 */
package org.zennora.booster.app.neopax.adapters;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Locale;

import org.zennora.booster.app.neopax.R;
import org.zennora.booster.app.neopax.util.AppPreferences;
import org.zennora.booster.app.neopax.util.WifiUtils;

public class NetworkInfoAdapter extends RecyclerView.Adapter<NetworkInfoAdapter.ViewHolder> {

    /**
     * Row order is display order, and updateSignal relies on index 0 being the signal row.
     */
    private final ArrayList<String[]> rows = new ArrayList<>();

    public NetworkInfoAdapter() {
    }

    public NetworkInfoAdapter(Context context, ScanResult network) {
        this();
        addRow(context, R.string.networkInfo_mac, network.BSSID);
        String vendor = new AppPreferences(context).getRouterVendor(network.BSSID);
        // The maker row is left out, rather than shown empty, when no vendor is known for the
        // BSSID.
        if (vendor != null)
            addRow(context, R.string.networkInfo_maker, vendor);
        String security = WifiUtils.securityFromCapabilities(network.capabilities);
        addRow(context, R.string.networkInfo_security, security);
        addRow(context, R.string.networkInfo_cap, network.capabilities);
        // For example, 5180 MHz becomes "5.180 GHz".
        addRow(context, R.string.networkInfo_freq, String.format("%.3f GHz", network.frequency / 1000.f));
        int channel = WifiUtils.frequencyToChannel(network.frequency);
        if (channel > 0)
            addRow(context, R.string.networkInfo_channel, String.valueOf(channel));
    }

    public void updateInfo(Context context, WifiInfo info) {
        rows.clear();
        // The signal row must stay first, since updateSignal overwrites rows.get(0).
        addRow(context, R.string.wifiInfo_signal, String.format("%d dBm", info.getRssi()));
        String ipStr = ipToString(info.getIpAddress());
        if (ipStr != null)
            addRow(context, R.string.wifiInfo_ip, ipStr);
        addRow(context, R.string.wifiInfo_mac_device, info.getMacAddress());
        addRow(context, R.string.wifiInfo_linkSpeed, info.getLinkSpeed() + " Mbps");
        addRow(context, R.string.wifiInfo_mac_router, info.getBSSID());
        notifyDataSetChanged();
    }

    /**
     * Does nothing when there are no rows. Otherwise it assumes the rows came from updateInfo: for
     * example, -55 becomes "-55 dBm" in the first row, and only that item is redrawn.
     */
    public void updateSignal(int rssi) {
        if (rows == null || rows.size() == 0)
            return;
        rows.get(0)[1] = String.format("%d dBm", rssi);
        notifyItemChanged(0);
    }

    /**
     * Reads the int with its lowest byte as the first part, so 0x0100A8C0 gives 192.168.0.1.
     * Returns null if formatting throws, which drops the IP row.
     */
    private String ipToString(int ip) {
        String ipStr = null;
        try {
            ipStr = String.format(Locale.getDefault(), "%d.%d.%d.%d",
                            (ip & 0xff),
                            (ip >> 8 & 0xff),
                            (ip >> 16 & 0xff),
                            (ip >> 24 & 0xff));
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.getInstance().core.log("error1 " + ip);
            Crashlytics.logException(ex);
        }
        return ipStr;
    }

    private void addRow(Context context, int resTitle, String text) {
        String title = context.getString(resTitle);
        rows.add(new String[] { title, text });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.network_info_item, parent, false);

        return new ViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(rows.get(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.title)
        TextView mTxTitle;
        @Bind(R.id.text)
        TextView mTxText;

        public ViewHolder(NetworkInfoAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        final NetworkInfoAdapter adapter;

        /**
         * row[0] is the title and row[1] the value, as built by addRow.
         */
        public void bind(String[] row) {
            mTxTitle.setText(row[0]);
            mTxText.setText(row[1]);
        }
    }
}
