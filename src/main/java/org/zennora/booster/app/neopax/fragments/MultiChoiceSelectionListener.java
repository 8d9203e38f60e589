package org.zennora.booster.app.neopax.fragments;

import com.afollestad.materialdialogs.MaterialDialog;

class MultiChoiceSelectionListener implements MaterialDialog.ListCallbackMultiChoice {
  final ChartFragment chartFragment;
  final String[] ssids;

  MultiChoiceSelectionListener(ChartFragment chartFragment, String[] ssids) {
    this.chartFragment = chartFragment;
    this.ssids = ssids;
  }

  /**
   * Hands the chosen indices and the full ssids list to the fragment's filter; returning true lets
   * the dialog accept the selection.
   */
  @Override public boolean onSelection(MaterialDialog dialog, Integer[] which,
      CharSequence[] text) {
    chartFragment.selectedFilter.saveNetworkStates(ssids, which);
    return true;
  }
}
