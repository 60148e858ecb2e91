// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting.components).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase extends ComponentBase {
    /** The chart draws no grid or axis lines; only the x labels. */
    public boolean drawGridLines = true, drawAxisLine = true, drawLabels = true;
    /** Label text of an x value; null shows the x value itself. */
    public IAxisValueFormatter valueFormatter;
    /** Most labels drawn across the visible window. */
    public int labelCount = 6;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    /** Kept, not used: the chart labels whole x steps anyway. */
    public void setGranularity(float granularity) {
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** At most this many labels, from 2 to 25. */
    public void setLabelCount(int count) {
        labelCount = Math.max(2, Math.min(25, count));
    }
}
