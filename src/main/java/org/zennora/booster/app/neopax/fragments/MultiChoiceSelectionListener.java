package org.zennora.booster.app.neopax.fragments;

import com.afollestad.materialdialogs.MaterialDialog;

class MultiChoiceSelectionListener implements MaterialDialog.ListCallbackMultiChoice {
  final ChartFragment chartFragment;
  final String[] labels;

  MultiChoiceSelectionListener(ChartFragment chartFragment, String[] labels) {
    this.chartFragment = chartFragment;
    this.labels = labels;
  }

  /**
   * Hands the chosen indices and the full label list to the fragment's filter; returning true lets
   * the dialog accept the selection.
   */
  @Override public boolean onSelection(MaterialDialog dialog, Integer[] which,
      CharSequence[] text) {
    chartFragment.selectedFilter.saveNetworkStates(labels, which);
    return true;
  }
}
