// Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting.formatter): turns a
// chart value into the text drawn for it.
package com.github.mikephil.charting.formatter;

public class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
