// Stand-in for MPAndroidChart's IAxisValueFormatter (com.github.mikephil.charting.formatter): the
// text of an axis label for an x value.
package com.github.mikephil.charting.formatter;

public interface IAxisValueFormatter {
    /**
     * Takes only the value; the library's method also gets the AxisBase.
     */
    String getFormattedValue(float value);
}
