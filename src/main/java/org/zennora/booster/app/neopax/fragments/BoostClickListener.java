/*
 * Debounced click listener, set by the view binder on the boost button, that forwards each
 * accepted click and its view to BoosterFragment.boost.
 */
package org.zennora.booster.app.neopax.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BoostClickListener extends DebouncingOnClickListener {
  final BoosterFragment$$ViewBinder binder;
  final BoosterFragment fragment;

  BoostClickListener(BoosterFragment$$ViewBinder binder, BoosterFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.boost(view);
  }
}
