// Stand-in for MPAndroidChart's axis value formatter interface (named
// chart.formatter.AxisValueFormatter in the files): the text of an axis label for an x value.
package chart.formatter;

public interface AxisValueFormatter {
    String getFormattedValue(float value);
}
