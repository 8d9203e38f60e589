/*
 * Y-axis label formatter for the MPAndroidChart charts in the chart fragment.
 */
package org.zennora.booster.app.neopax.fragments;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

class AxisOffsetFormatter implements YAxisValueFormatter {
  final ChartFragment chartFragment;

  AxisOffsetFormatter(ChartFragment chartFragment) {
    this.chartFragment = chartFragment;
  }

  // Axis labels show the plotted value shifted down by 100.
  @Override public String getFormattedValue(float v, YAxis yAxis) {
    // The cast truncates toward zero first, so 85.7 becomes 85 and the label reads "-15".
    return String.valueOf(((int) v) - 100);
  }
}
