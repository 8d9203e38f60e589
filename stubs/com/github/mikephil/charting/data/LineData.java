// Stand-in for MPAndroidChart 2.x (not served here): the x labels and the lines of a line chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData {

    private final List<String> xLabels;
    private final List<LineDataSet> dataSets;

    public LineData(List<String> xLabels, List<LineDataSet> dataSets) {
        this.xLabels = xLabels;
        this.dataSets = dataSets;
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
