// Stand-in for MPAndroidChart 2.x (not served here): a view that keeps its LineData and draws each data
// set as a line in its colour over the x indexes, the left axis's labels made by its value formatter and
// the legend from the sets' names. The setters that only style it keep their values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {

    private static final int LABEL_COUNT = 5;

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String description;
    private boolean highlightPerTap = true;
    private boolean highlightPerDrag = true;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Kept but never drawn here, whereas MPAndroidChart draws the description on the chart.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Both highlight flags are only stored: this stub handles no touches, so nothing is ever
     * highlighted, unlike MPAndroidChart.
     */
    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, where MPAndroidChart shows its no-data text.
        if (data == null) {
            return;
        }
        float minValue = 0, maxValue = 1;
        int maxIndex = 1;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry entry : set.getEntries()) {
                minValue = Math.min(minValue, entry.getValue());
                maxValue = Math.max(maxValue, entry.getValue());
                maxIndex = Math.max(maxIndex, entry.getXIndex());
            }
        }
        float textSize = paint.getTextSize();
        float left = textSize * 3, top = textSize, right = getWidth() - textSize;
        float bottom = getHeight() - textSize * 2 * Math.max(1, data.getDataSets().size());
        float xScale = (right - left) / maxIndex, yScale = (bottom - top) / (maxValue - minValue);

        // left axis: grid lines and the labels its formatter makes
        paint.setStrokeWidth(1);
        for (int i = 0; i < LABEL_COUNT; i++) {
            float value = minValue + (maxValue - minValue) * i / (LABEL_COUNT - 1);
            float y = bottom - (value - minValue) * yScale;
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(0x33000000);
                canvas.drawLine(left, y, right, y, paint);
            }
            if (axisLeft.isDrawLabelsEnabled()) {
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(axisLeft.getFormattedLabel(value), 0, y, paint);
            }
        }

        // one line a data set, then its legend entry below the chart
        float legendY = bottom + textSize * 2;
        // Only the lines, legend and left axis are drawn: the right axis, x labels, circles and
        // values never appear, whatever their settings, unlike MPAndroidChart's defaults.
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            paint.setStrokeWidth(3);
            Entry previous = null;
            for (Entry entry : set.getEntries()) {
                if (previous != null) {
                    canvas.drawLine(left + previous.getXIndex() * xScale, bottom - (previous.getValue() - minValue) * yScale,
                            left + entry.getXIndex() * xScale, bottom - (entry.getValue() - minValue) * yScale, paint);
                }
                previous = entry;
            }
            canvas.drawRect(left, legendY - textSize, left + textSize, legendY, paint);
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(set.getLabel(), left + textSize * 1.5f, legendY, paint);
            legendY += textSize * 1.5f;
        }
    }
}
