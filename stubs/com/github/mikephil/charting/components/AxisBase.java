// Stand-in for MPAndroidChart 2.x (not served here): the style an axis keeps.
package com.github.mikephil.charting.components;

public class AxisBase {

    /**
     * Starts at 0, which is fully transparent, unlike MPAndroidChart's default of black.
     */
    int textColor;
    boolean drawGridLines = true;
    boolean drawLabels = true;

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }
}
