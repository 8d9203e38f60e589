/*
 * Debounced click listener, set by the chart view binder on the pick-networks button, that
 * forwards each accepted click to ChartFragment.onBtnPickNetworksClick.
 */
package org.zennora.booster.app.neopax.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PickNetworksClickListener extends DebouncingOnClickListener {
  final ChartFragment$$ViewBinder binder;
  final ChartFragment fragment;

  PickNetworksClickListener(ChartFragment$$ViewBinder binder, ChartFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onBtnPickNetworksClick(view);
  }
}
