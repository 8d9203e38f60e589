/*
 * Lists Wi-Fi scan results in a RecyclerView and tells a WifiWarningView whether that list is
 * empty. Results arrive from outside through setNetworks, together with the current connection
 * found by BoosterFragment.getConnectedInfo, so both fragments use the same validity rule. The
 * attached Activity must implement ScanResultListener, which is also handed to the adapter.
 */
package org.zennora.booster.app.neopax.fragments;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import org.zennora.booster.app.neopax.R;
import org.zennora.booster.app.neopax.util.ListDividerDecoration;
import org.zennora.booster.app.neopax.util.WifiWarningView;
import org.zennora.booster.app.neopax.adapters.NetworkAdapter;

public class NetworkListFragment extends Fragment {

	@Bind(R.id.recycler_view) RecyclerView mRecyclerView;
	ScanResultListener host;
	private WifiWarningView warningView;
	private NetworkAdapter adapter;

	public static NetworkListFragment newInstance() {
		return new NetworkListFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_network_list, container, false);
		ButterKnife.bind(this, view);
		setupRecycler(view.getContext());
		warningView = new WifiWarningView(view, mRecyclerView, new NetworkListWifiManagerProvider(this));
		return view;
	}

	private void setupRecycler(Context context) {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
		mRecyclerView.addItemDecoration(new ListDividerDecoration(context, null));
		// host is already set here, because onAttach runs before onCreateView.
		adapter = new NetworkAdapter(context, host);
		mRecyclerView.setAdapter(adapter);
	}

	/**
	 * Needs onCreateView to have run, since adapter and warningView are created there; the
	 * connected info is null while detached.
	 */
	public void setNetworks(List<ScanResult> networks) {
		WifiInfo info = host == null ? null : BoosterFragment.getConnectedInfo(host.getWifiManager());
		adapter.updateNetworks(networks, info);
		warningView.setNoNetworks(networks.size() == 0);
	}

	public int getNetworkCount() {
		// -1 means the view is not created yet, which sets it apart from an empty list (0).
		return adapter == null ? -1 : adapter.getItemCount();
	}

	@Override
	public void onResume() {
		super.onResume();
		warningView.checkState(getActivity());
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The Activity must implement ScanResultListener, or this cast throws ClassCastException.
		host = (ScanResultListener)context;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		host = null;
	}

}
