/*
 * Binds ChartFragment to its layout. bind stores the chart and its container in the fragment's
 * fields and puts a PickNetworksClickListener on the pick-networks button; unbind nulls the two
 * fields. Each lookup fails with its description when the id is missing.
 */
package org.zennora.booster.app.neopax.fragments;

import android.view.View;

import butterknife.ButterKnife;

import org.zennora.booster.app.neopax.R;

public class ChartFragment$$ViewBinder implements ButterKnife.ViewBinder<ChartFragment> {
  @Override public void bind(final ButterKnife.Finder finder, final ChartFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.chart_connected_layout, "field 'mChartLayout'");
    target.mChartLayout = finder.castView(view, R.id.chart_connected_layout, "field 'mChartLayout'");
    view = finder.findRequiredView(source, R.id.btn_pick_networks, "method 'onBtnPickNetworksClick'");
    view.setOnClickListener(new PickNetworksClickListener(this, target));
  }

  @Override public void unbind(ChartFragment target) {
    target.mChart = null;
    target.mChartLayout = null;
  }
}
