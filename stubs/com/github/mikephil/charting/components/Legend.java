// Stand-in for MPAndroidChart 2.x (not served here): the legend keeps its style; the chart draws it.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean wordWrapEnabled;

    public void setWordWrapEnabled(boolean enabled) {
        wordWrapEnabled = enabled;
    }
}
