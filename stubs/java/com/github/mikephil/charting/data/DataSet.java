// Stand-in for MPAndroidChart's DataSet (com.github.mikephil.charting.data): the entries and how
// their bars and values are drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;

import java.util.Collections;
import java.util.List;

public class DataSet {
    private final List<BarEntry> entries;
    /** Bar colours, used in turn. */
    public List<Integer> colors = Collections.singletonList(Color.GRAY);
    /** Value text size in px. */
    public float valueTextSize = 30f;
    public ValueFormatter valueFormatter;

    public DataSet(List<BarEntry> entries) {
        this.entries = entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public BarEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public void setColors(int... colors) {
        this.colors = ColorTemplate.createColors(colors);
    }

    /** Size in dp. */
    public void setValueTextSize(float size) {
        valueTextSize = Utils.convertDpToPixel(size);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
