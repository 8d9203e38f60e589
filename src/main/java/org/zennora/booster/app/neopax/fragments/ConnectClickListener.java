/*
 * Debounced click listener, set by the view binder on the connect button, that forwards each
 * accepted click to BoosterFragment.connectToWifi.
 */
package org.zennora.booster.app.neopax.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConnectClickListener extends DebouncingOnClickListener {
  final BoosterFragment$$ViewBinder binder;
  final BoosterFragment fragment;

  ConnectClickListener(BoosterFragment$$ViewBinder binder, BoosterFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.connectToWifi(view);
  }
}
