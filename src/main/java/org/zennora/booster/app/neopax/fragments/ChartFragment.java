/*
 * Draws a line chart of the Wi-Fi networks held by a WifiScanTracker, with one colored line per
 * network that the saved preferences mark as enabled. A multi-choice dialog lists the same
 * networks with the enabled ones preselected. The Activity must implement ContentFragmentHost,
 * which supplies the tracker for that dialog and the WifiManager that WifiWarningView reads
 * through ChartWifiProvider. updateChart is called from outside with a tracker. Building its data
 * also updates every network entry and adds one to the tracker's scan count per call.
 */
package org.zennora.booster.app.neopax.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Map;

import org.zennora.booster.app.neopax.R;
import org.zennora.booster.app.neopax.util.AppPreferences;
import org.zennora.booster.app.neopax.util.UiUtils;
import org.zennora.booster.app.neopax.util.WifiNetworkHistory;
import org.zennora.booster.app.neopax.util.WifiScanTracker;
import org.zennora.booster.app.neopax.util.WifiWarningView;

public class ChartFragment extends Fragment {

	@Bind(R.id.chart) LineChart mChart;
	@Bind(R.id.chart_connected_layout) RelativeLayout mChartLayout;

	private WifiWarningView warningView;
	/**
	 * Twelve colors that pickColor cycles through; the thirteenth drawn network reuses the first
	 * color.
	 */
	private int[] chartColors = {
			Color.parseColor("#6639b6"),
			Color.parseColor("#8ac249"),
			Color.parseColor("#f34235"),
			Color.parseColor("#2095f2"),
			Color.parseColor("#feea3a"),
			Color.parseColor("#00bbd3"),
			Color.parseColor("#785447"),
			Color.parseColor("#ccdb38"),
			Color.parseColor("#3e50b4"),
			Color.parseColor("#fec006"),
			Color.parseColor("#e81d62"),
			Color.parseColor("#fe9700")
	};
	/**
	 * The attached Activity cast to ContentFragmentHost; null outside onAttach..onDetach.
	 */
	ContentFragmentHost host;
	/**
	 * Queried with isNetworkEnabled to decide which networks are drawn and which are preselected
	 * in the dialog.
	 */
	AppPreferences selectedFilter;

	public static ChartFragment newInstance() {
		return new ChartFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_chart, container, false);
		ButterKnife.bind(this, view);
		selectedFilter = new AppPreferences(getContext());
		// ChartWifiProvider reads host at each call rather than capturing a WifiManager now.
		warningView = new WifiWarningView(view, mChartLayout, new ChartWifiProvider(this));
		setupChart();
		return view;
	}

	/**
	 * Taps and drags never highlight points. Only the left axis shows labels and horizontal grid
	 * lines, formatted by AxisOffsetFormatter.
	 */
	private void setupChart() {
		mChart.getLegend().setWordWrapEnabled(true);
		mChart.setDescription("");
		mChart.setHighlightPerTapEnabled(false);
		mChart.setHighlightPerDragEnabled(false);
		int labelColor = UiUtils.getColorCompat(R.color.textSecondary, getContext());
		mChart.getAxisLeft().setTextColor(labelColor);
		mChart.getXAxis().setTextColor(labelColor);
		mChart.getAxisLeft().setDrawGridLines(true);
		mChart.getAxisRight().setDrawGridLines(false);
		mChart.getXAxis().setDrawGridLines(false);
		mChart.getAxisRight().setDrawLabels(false);
		mChart.getAxisLeft().setValueFormatter(new AxisOffsetFormatter(this));
	}

	/**
	 * Clears the no-networks warning before drawing. An exception before setData leaves the
	 * previous chart data shown; it is printed and reported to Crashlytics.
	 */
	public void updateChart(WifiScanTracker tracker) {
		warningView.setNoNetworks(false);
		try {
			LineData data = new LineData(tracker.getHistory(), buildDataSets(tracker));
			mChart.setData(data);
			mChart.invalidate();
		} catch (Exception e) {
			e.printStackTrace();
			Crashlytics.getInstance().core.log("error2");
			Crashlytics.logException(e);
		}
	}

	/**
	 * Calls updateNetwork on every entry, filtered or not, but adds a data set only for enabled
	 * ones. count rises only for added sets, so colors stay consecutive among visible lines: with
	 * A, B, C and B disabled, A gets color 0 and C color 1. incrementScanCount runs once, even
	 * when nothing is enabled.
	 */
	private ArrayList<LineDataSet> buildDataSets(WifiScanTracker tracker) {
		ArrayList<LineDataSet> datasets = new ArrayList<>();
		int count = 0;
		for (Map.Entry<String, WifiNetworkHistory> entry : tracker.getNetworkEntries()) {
			tracker.updateNetwork(entry);
			if (selectedFilter.isNetworkEnabled(entry.getKey())) {
				datasets.add(createDataSet(entry.getValue(), count));
				count++;
			}
		}
		tracker.incrementScanCount();
		return datasets;
	}

	private LineDataSet createDataSet(WifiNetworkHistory history, int count) {
		LineDataSet dataSet = new LineDataSet(history.entries, history.ssid);
		dataSet.setDrawValues(false);
		dataSet.setDrawCircles(false);
		dataSet.setColor(pickColor(count));
		return dataSet;
	}

	/**
	 * Same as count modulo 12 for non-negative counts: 13 gives 1, and 25 goes to 13 and then 1.
	 */
	private int pickColor(int count) {
		// wrap around the palette
		while (count >= chartColors.length) {
			count -= chartColors.length;
		}
		return chartColors[count];
	}

	/**
	 * Builds parallel arrays indexed by position in getNetworkEntries. items holds display SSIDs,
	 * ssids holds the map keys the filter uses, and preselect holds the positions of enabled
	 * entries. The arrays are sized by getNetworkCount, so that count must equal the number of
	 * entries iterated.
	 */
	@OnClick(R.id.btn_pick_networks)
	public void onBtnPickNetworksClick(View v) {
		WifiScanTracker tracker = host.getDataSource();
		final ArrayList<Integer> preselect = new ArrayList<>();
		final String[] items = new String[tracker.getNetworkCount()];
		final String[] ssids = new String[tracker.getNetworkCount()];
		int count = 0;
		for (Map.Entry<String, WifiNetworkHistory> entry : tracker.getNetworkEntries()) {
			items[count] = entry.getValue().ssid;
			ssids[count] = entry.getKey();
			if (selectedFilter.isNetworkEnabled(entry.getKey())) {
				preselect.add(count);
			}
			count++;
		}
		showPickDialog(items, ssids, preselect);
	}

	/**
	 * The listener gets ssids, whose positions match items, so a chosen index lines up with a map
	 * key.
	 */
	private void showPickDialog(String[] items, String[] ssids, ArrayList<Integer> preselect) {
		new MaterialDialog.Builder(getContext())
				.title(R.string.dlg_pick_networks_title)
				.items(items)
				.itemsCallbackMultiChoice(preselect.toArray(new Integer[preselect.size()]), new MultiChoiceSelectionListener(this, ssids))
				.positiveText(R.string.dlg_ok)
				.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rechecks the warning state against the Activity on every resume.
		warningView.checkState(getActivity());
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The Activity must implement ContentFragmentHost, or this cast throws ClassCastException.
		host = (ContentFragmentHost)context;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		host = null;
	}

}
