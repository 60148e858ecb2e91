// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting.charts.BarChart): a plain
// View that keeps the data it is given and draws one bar per entry, its value above the bar and its
// x label below it, for the entries in the visible window. No axis lines, grid or legend are drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    /**
     * A plain component, not the library's Legend; nothing is drawn for it, whatever its settings.
     */
    private final ComponentBase legend = new ComponentBase();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description;
    private BarData data;
    private float visibleRange = Float.MAX_VALUE;
    private float lowestX;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setData(BarData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public BarData getBarData() {
        return data;
    }

    /** Bars always fit the view: each x step gets an equal part of the width. */
    public void setFitBars(boolean fit) {
    }

    /** At most this many x steps are shown at once. */
    public void setVisibleXRangeMaximum(float range) {
        visibleRange = range;
        notifyDataSetChanged();
    }

    /** The data or the window changed: keeps the window inside the data and draws again. */
    public void notifyDataSetChanged() {
        int n = count();
        lowestX = Math.max(0, Math.min(lowestX, n - Math.min(visibleRange, n)));
        invalidate();
    }

    /** Animation of the given lengths (ms): the chart is drawn in its final state at once. */
    public void animateXY(int durationX, int durationY) {
        invalidate();
    }

    /** Moves the window so that it starts at x (kept inside the data); bars scale to the view height. */
    public void moveViewTo(float x, float y, YAxis.AxisDependency axis) {
        lowestX = x;
        notifyDataSetChanged();
    }

    private int count() {
        int n = 0;
        if (data != null) {
            for (IBarDataSet set : data.getDataSets()) {
                n = Math.max(n, set.getEntryCount());
            }
        }
        return n;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(Color.BLACK);
        if (description != null && description.enabled && !description.text.isEmpty()) {
            paint.setTextSize(description.textSize * density);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.text, getWidth(), getHeight() - paint.descent(), paint);
        }
        if (n == 0) {
            return;
        }
        float step = getWidth() / Math.min(visibleRange, n);
        boolean labels = xAxis.enabled && xAxis.drawLabels;
        float sin = (float) Math.abs(Math.sin(Math.toRadians(xAxis.labelRotationAngle)));
        float cos = (float) Math.abs(Math.cos(Math.toRadians(xAxis.labelRotationAngle)));
        paint.setTextSize(xAxis.textSize * density);
        float room = 0;
        for (int k = 0; labels && k < n; k++) {
            room = Math.max(room, sin * paint.measureText(label(k)) + cos * paint.getTextSize());
        }
        float bottom = getHeight() - room - 4 * density;
        int every = (int) Math.max(1, Math.ceil(Math.min(visibleRange, n) / xAxis.labelCount));
        for (int k = 0; labels && k < n; k += every) {
            float x = (k - lowestX + 0.5f) * step;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            canvas.save();
            canvas.translate(x, bottom + 2 * density);
            canvas.rotate(xAxis.labelRotationAngle);
            paint.setTextAlign(xAxis.labelRotationAngle == 0 ? Paint.Align.CENTER : xAxis.labelRotationAngle < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
            canvas.drawText(label(k), 0, xAxis.labelRotationAngle == 0 ? paint.getTextSize() : paint.getTextSize() / 3, paint);
            canvas.restore();
        }
        paint.setTextAlign(Paint.Align.CENTER);
        for (IBarDataSet o : data.getDataSets()) {
            DataSet set = (DataSet) o;
            paint.setTextSize(set.valueTextSize);
            float top = set.valueTextSize + 4 * density;
            for (int k = 0; k < set.getEntryCount(); k++) {
                BarEntry entry = set.getEntryForIndex(k);
                float x = (entry.getX() - lowestX + 0.5f) * step;
                if (x < 0 || x > getWidth()) {
                    continue;
                }
                float y = data.getYMax() > 0 ? bottom - (bottom - top) * entry.getY() / data.getYMax() : bottom;
                paint.setColor(set.colors.get(k % set.colors.size()));
                canvas.drawRect(x - data.getBarWidth() * step / 2, y, x + data.getBarWidth() * step / 2, bottom, paint);
                paint.setColor(Color.BLACK);
                String value = set.valueFormatter != null ? set.valueFormatter.getFormattedValue(entry.getY()) : String.valueOf(entry.getY());
                canvas.drawText(value, x, y - 2 * density, paint);
            }
        }
    }

    private String label(int x) {
        return xAxis.valueFormatter != null ? xAxis.valueFormatter.getFormattedValue(x) : String.valueOf(x);
    }
}
