// Stand-in for MPAndroidChart 2.x (not served here): the axis of the x indexes.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
