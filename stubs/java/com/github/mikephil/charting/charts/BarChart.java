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

import c.d.a.a.d.ComponentBase;
import c.d.a.a.d.h;
import c.d.a.a.d.i;
import c.d.a.a.e.a_2;
import c.d.a.a.e.c_2;
import c.d.a.a.e.e;

public class BarChart extends View {
    private final h xAxis = new h();
    private final i axisLeft = new i(), axisRight = new i();
    private final ComponentBase legend = new ComponentBase();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private c.d.a.a.d.c_2 description;
    private a_2 data;
    private float visibleRange = Float.MAX_VALUE;
    private float lowestX;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public h getXAxis() {
        return xAxis;
    }

    public i getAxisLeft() {
        return axisLeft;
    }

    public i getAxisRight() {
        return axisRight;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public void setDescription(c.d.a.a.d.c_2 description) {
        this.description = description;
    }

    public void setData(a_2 data) {
        this.data = data;
        e();
    }

    public a_2 getBarData() {
        return data;
    }

    /** Bars always fit the view: each x step gets an equal part of the width. */
    public void setFitBars(boolean fit) {
    }

    /** At most this many x steps are shown at once. */
    public void setVisibleXRangeMaximum(float range) {
        visibleRange = range;
        e();
    }

    /** The data or the window changed: keeps the window inside the data and draws again. */
    public void e() {
        int n = count();
        lowestX = Math.max(0, Math.min(lowestX, n - Math.min(visibleRange, n)));
        invalidate();
    }

    /** Animation of the given lengths (ms): the chart is drawn in its final state at once. */
    public void a(int durationX, int durationY) {
        invalidate();
    }

    /** Moves the window so that it starts at x (kept inside the data); bars scale to the view height. */
    public void a(float x, float y, i.a_2 axis) {
        lowestX = x;
        e();
    }

    private int count() {
        int n = 0;
        if (data != null) {
            for (Object set : data.i_3) {
                n = Math.max(n, ((e) set).entries.size());
            }
        }
        return n;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(Color.BLACK);
        if (description != null && description.a && !description.g.isEmpty()) {
            paint.setTextSize(description.textSize * density);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.g, getWidth(), getHeight() - paint.descent(), paint);
        }
        if (n == 0) {
            return;
        }
        float step = getWidth() / Math.min(visibleRange, n);
        boolean labels = xAxis.a && xAxis.v;
        float sin = (float) Math.abs(Math.sin(Math.toRadians(xAxis.L)));
        float cos = (float) Math.abs(Math.cos(Math.toRadians(xAxis.L)));
        paint.setTextSize(xAxis.textSize * density);
        float room = 0;
        for (int k = 0; labels && k < n; k++) {
            room = Math.max(room, sin * paint.measureText(label(k)) + cos * paint.getTextSize());
        }
        float bottom = getHeight() - room - 4 * density;
        int every = (int) Math.max(1, Math.ceil(Math.min(visibleRange, n) / xAxis.p));
        for (int k = 0; labels && k < n; k += every) {
            float x = (k - lowestX + 0.5f) * step;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            canvas.save();
            canvas.translate(x, bottom + 2 * density);
            canvas.rotate(xAxis.L);
            paint.setTextAlign(xAxis.L == 0 ? Paint.Align.CENTER : xAxis.L < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
            canvas.drawText(label(k), 0, xAxis.L == 0 ? paint.getTextSize() : paint.getTextSize() / 3, paint);
            canvas.restore();
        }
        paint.setTextAlign(Paint.Align.CENTER);
        for (Object o : data.i_3) {
            e set = (e) o;
            paint.setTextSize(set.q);
            float top = set.q + 4 * density;
            for (int k = 0; k < set.entries.size(); k++) {
                c_2 entry = set.entries.get(k);
                float x = (entry.x - lowestX + 0.5f) * step;
                if (x < 0 || x > getWidth()) {
                    continue;
                }
                float y = data.a > 0 ? bottom - (bottom - top) * entry.y / data.a : bottom;
                paint.setColor(set.a.get(k % set.a.size()));
                canvas.drawRect(x - data.j * step / 2, y, x + data.j * step / 2, bottom, paint);
                paint.setColor(Color.BLACK);
                String value = set.formatter != null ? set.formatter.getFormattedValue(entry.y) : String.valueOf(entry.y);
                canvas.drawText(value, x, y - 2 * density, paint);
            }
        }
    }

    private String label(int x) {
        return xAxis.g != null ? xAxis.g.getFormattedValue(x) : String.valueOf(x);
    }
}
