// Stand-in for MPAndroidChart's BarDataSet (com.github.mikephil.charting.data).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet implements IBarDataSet {
    /** The label names the set in a legend, which the chart does not draw. */
    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries);
    }

    /** Kept, not drawn: the bars have no border. */
    public void setBarBorderWidth(float width) {
    }
}
