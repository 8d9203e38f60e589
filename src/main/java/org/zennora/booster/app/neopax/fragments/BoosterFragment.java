/*
 * Shows the current Wi-Fi connection with a signal-strength donut and an info list. It also runs
 * the boost action, which asks WifiManager to reassociate behind a blocking progress dialog. The
 * Activity it attaches to must implement WifiHost, which supplies the WifiManager, receiver
 * registration and a fallback context. onResume refreshes the views, registers the network-state
 * receiver and starts StrengthPollRunnable, which calls pollStrength every 1500 ms on the shared
 * handler until onStop clears polling. The dialog field also marks a boost in progress: onResume
 * and onPause skip their work while it is non-null, and finishBoost acts only when it is set.
 */
package org.zennora.booster.app.neopax.fragments;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.lzyzsd.circleprogress.DonutProgress;

import org.zennora.booster.app.neopax.R;
import org.zennora.booster.app.neopax.util.ListDividerDecoration;
import org.zennora.booster.app.neopax.util.UiUtils;
import org.zennora.booster.app.neopax.util.WifiUtils;
import org.zennora.booster.app.neopax.adapters.NetworkInfoAdapter;

public class BoosterFragment extends Fragment {

	/**
	 * Assigned by the view binder in onCreateView and nulled by its unbind; package-private so the
	 * binder class in this package can write them.
	 */
	@Bind(R.id.recycler_view) RecyclerView mRecyclerView;
	@Bind(R.id.current_network) TextView mTxCurrentNetwork;
	@Bind(R.id.wifi_strength) TextView mTxWifiStrength;
	@Bind(R.id.donut_progress) DonutProgress mDonut;
	@Bind(R.id.img_no_wifi) ImageView mImgNoWifi;
	@Bind(R.id.layout_connected) LinearLayout mLayoutConnected;
	@Bind(R.id.layout_not_connected) LinearLayout mLayoutNotConnected;

	private NetworkInfoAdapter adapter;
	/**
	 * The attached Activity cast to WifiHost; null before onAttach and after onDetach, which is
	 * why getCurrentWifi and ConnectDelayRunnable check it.
	 */
	WifiHost host;
	/**
	 * Bound to the constructing thread's looper; it carries both the boost timeout and the
	 * strength poll, so each can be removed by instance.
	 */
	final Handler handler = new Handler();
	/**
	 * Read by StrengthPollRunnable before each run; clearing it in onStop stops a run already
	 * queued from polling or reposting.
	 */
	boolean polling;
	/**
	 * Tracks whether wifiReceiver is registered with the host, so onResume registers it once and
	 * onDetach unregisters only when needed.
	 */
	boolean receiverRegistered;
	/**
	 * Non-null only while the boost progress dialog is up; set in showBoostDialog and nulled in
	 * finishBoost.
	 */
	MaterialDialog dialog;

	public static BoosterFragment newInstance() {
		return new BoosterFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_booster, container, false);
		ButterKnife.bind(this, view);
		setupRecycler();
		return view;
	}

	private void setupRecycler() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
		mRecyclerView.addItemDecoration(new ListDividerDecoration(getSafeContext(), null));
		adapter = new NetworkInfoAdapter();
		mRecyclerView.setAdapter(adapter);
	}

	/**
	 * Returns true when getConnectedInfo finds a usable connection. It switches the connected and
	 * not-connected views, and only when connected does it fill the adapter, SSID text and donut
	 * (without animation).
	 */
	final boolean refreshConnection() {
		WifiInfo info = getCurrentWifi();
		boolean connected = info != null;
		setConnectedViews(connected);
		if (connected) {
			adapter.updateInfo(getSafeContext(), info);
			mTxCurrentNetwork.setText(info.getSSID());
			showSignal(info.getRssi(), false);
		}
		return connected;
	}

	/**
	 * With no usable connection it passes -100 as the RSSI rather than skipping the update, so
	 * donut, label and list still change.
	 */
	final void pollStrength() {
		WifiInfo info = getCurrentWifi();
		int rssi = info == null ? -100 : info.getRssi();
		showSignal(rssi, true);
		adapter.updateSignal(rssi);
	}

	/**
	 * Converts RSSI to a percentage with WifiUtils.rssiToPercent. When animating, it tweens from
	 * the donut's current progress to the new value over 300 ms, for example 40 up to 70, and
	 * DonutUpdateListener writes each step into mDonut. The label gets the final value at once.
	 */
	private void showSignal(int rssi, boolean animate) {
		int strength = WifiUtils.rssiToPercent(rssi);
		if (animate) {
			ValueAnimator animator = ValueAnimator.ofInt(mDonut.getProgress(), strength);
			animator.setDuration(300);
			animator.addUpdateListener(new DonutUpdateListener(this));
			animator.start();
		} else {
			mDonut.setProgress(strength);
		}
		mTxWifiStrength.setText(String.valueOf(strength));
	}

	/**
	 * Null when detached (host null) or when getConnectedInfo rejects the connection.
	 */
	final WifiInfo getCurrentWifi() {
		return host == null ? null : getConnectedInfo(host.getWifiManager());
	}

	/**
	 * Public static so NetworkListFragment applies the same rule. A null manager, null WifiInfo,
	 * null or empty SSID, or IP address 0 all yield null.
	 */
	public static WifiInfo getConnectedInfo(WifiManager manager) {
		WifiInfo info = null;
		if (manager != null) {
			info = manager.getConnectionInfo();
			// a connection without SSID or IP address counts as not connected
			boolean valid = info != null
					&& info.getSSID() != null
					&& !info.getSSID().isEmpty()
					&& info.getIpAddress() != 0;
			if (!valid) {
				info = null;
			}
		}
		return info;
	}

	/**
	 * Exactly one state is visible: the connected layout and list, or the not-connected layout and
	 * no-Wi-Fi image.
	 */
	private void setConnectedViews(boolean connected) {
		UiUtils.setVisible(mLayoutConnected, connected);
		UiUtils.setVisible(mRecyclerView, connected);
		UiUtils.setVisible(mLayoutNotConnected, !connected);
		UiUtils.setVisible(mImgNoWifi, !connected);
	}

	/**
	 * Kept in a field so finishBoost and onDetach can remove this same instance from handler.
	 */
	private final Runnable boostTimeoutRunnable = new BoostTimeoutRunnable(this);

	/**
	 * The dialog stays up until the 19.5 s timeout reports success or Cancel reports failure; 1.5
	 * s after reassociating, the host shows an interstitial.
	 */
	@OnClick(R.id.btn_boost)
	public void boost(View view) {
		showBoostDialog();
		// If Cancel ends the boost first, finishBoost removes this pending timeout, so no success
		// dialog follows the failure.
		handler.postDelayed(boostTimeoutRunnable, 19500);
		host.getWifiManager().reassociate();
		if (host != null) {
			// Posted on a fresh Handler, not the shared one, so neither finishBoost nor onDetach
			// removes it; ConnectDelayRunnable checks host itself.
			new Handler().postDelayed(new ConnectDelayRunnable(this), 1500);
		}
	}

	/**
	 * cancelable(false) leaves the Cancel button or finishBoost as the ways to close it;
	 * progress(true, 0) shows an indeterminate spinner.
	 */
	private void showBoostDialog() {
		dialog = new MaterialDialog.Builder(getSafeContext())
				.title(R.string.dlg_boost_title)
				.content(R.string.dlg_boost_text)
				.progress(true, 0)
				.cancelable(false)
				.negativeText(R.string.dlg_cancel)
				.onNegative(new CancelClickCallback(this))
				.build();
		dialog.show();
	}

	/**
	 * Runs at most once per boost: the first call from the timeout or Cancel nulls dialog, so a
	 * later call does nothing. Dismiss errors are printed and dialog is still cleared in finally.
	 * Then the timeout is removed and a result dialog shows the check icon and boosted texts on
	 * success, or the cancel icon and not-boosted texts on failure.
	 */
	final void finishBoost(boolean success) {
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dialog = null;
			}
			handler.removeCallbacks(boostTimeoutRunnable);
			new MaterialDialog.Builder(getSafeContext())
					.iconRes(success ? R.drawable.ic_check_black_48dp : R.drawable.ic_cancel_black_48dp)
					.title(success ? R.string.dlg_boosted_title : R.string.dlg_not_boosted_title)
					.content(success ? R.string.dlg_boosted_text : R.string.dlg_not_boosted_text)
					.positiveText(R.string.dlg_ok)
					.show();
		}
	}

	/**
	 * Uses the fragment's context when getContext is non-null, otherwise the host's context.
	 */
	private Context getSafeContext() {
		return getContext() != null ? getContext() : host.getHostContext();
	}

	@OnClick(R.id.btn_connect)
	public void connectToWifi(View view) {
		// Turns Wi-Fi on when a manager is available, then opens the system Wi-Fi settings screen.
		WifiManager manager = host.getWifiManager();
		if (manager != null) {
			manager.setWifiEnabled(true);
		}
		Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
		startActivity(intent);
	}

	/**
	 * Registered in onResume and unregistered in onPause only when no boost dialog is open, so it
	 * stays registered through a boost; released in onDetach if still registered then.
	 */
	private final BroadcastReceiver wifiReceiver = new WifiStateReceiver(this);

	@Override
	public void onResume() {
		super.onResume();
		// While a boost dialog is open nothing here runs, so polling stopped by onStop stays off
		// until a later resume with no dialog.
		if (dialog == null) {
			refreshConnection();
			if (!receiverRegistered) host.registerWifiReceiver(wifiReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
			receiverRegistered = true;
			polling = true;
			// First poll after 1500 ms; StrengthPollRunnable then reposts itself while polling is
			// true.
			handler.postDelayed(pollRunnable, 1500);
		}
	}

	@Override
	public void onPause() {
		if (dialog == null) {
			host.unregisterWifiReceiver(wifiReceiver);
			receiverRegistered = false;
		}
		super.onPause();
	}

	/**
	 * Polling stops here rather than in onPause, so it keeps running between onPause and onStop.
	 */
	@Override
	public void onStop() {
		polling = false;
		handler.removeCallbacks(pollRunnable);
		super.onStop();
	}

	private final Runnable pollRunnable = new StrengthPollRunnable(this);

	/**
	 * The Activity must implement WifiHost, or this cast throws ClassCastException.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		host = (WifiHost)context;
	}

	/**
	 * Removes the boost timeout so it cannot call finishBoost after detach, and releases the
	 * receiver if a boost kept it registered through onPause.
	 */
	@Override
	public void onDetach() {
		handler.removeCallbacks(boostTimeoutRunnable);
		if (receiverRegistered) host.unregisterWifiReceiver(wifiReceiver);
		receiverRegistered = false;
		super.onDetach();
		host = null;
	}

}
