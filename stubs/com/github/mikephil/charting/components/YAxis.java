// Stand-in for MPAndroidChart 2.x (not served here): a value axis, whose labels its formatter makes.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {

    private YAxisValueFormatter formatter;

    public void setValueFormatter(YAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public String getFormattedLabel(float value) {
        // Without a formatter this gives String.valueOf, where MPAndroidChart falls back to its
        // default decimal formatter.
        return formatter == null ? String.valueOf(value) : formatter.getFormattedValue(value, this);
    }
}
