// Stand-in for MPAndroidChart's BarData (com.github.mikephil.charting.data): the data sets, the bar
// width and the highest y value.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets;
    /** Bar width as a part of one x step. */
    private float barWidth = 0.85f;
    /** Highest y value of all entries (0 if there are none). */
    private float yMax;

    public BarData(IBarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
        for (IBarDataSet set : dataSets) {
            for (int k = 0; k < set.getEntryCount(); k++) {
                // Never below 0 here; the library reports the true highest y.
                yMax = Math.max(yMax, set.getEntryForIndex(k).getY());
            }
        }
    }

    public List<IBarDataSet> getDataSets() {
        return dataSets;
    }

    public float getYMax() {
        return yMax;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    /** Gives the formatter to every data set. */
    public void setValueFormatter(ValueFormatter formatter) {
        for (IBarDataSet set : dataSets) {
            set.setValueFormatter(formatter);
        }
    }
}
