// Stand-in for MPAndroidChart's value formatter base (named chart.formatter.BaseValueFormatter in
// the files): turns a chart value into the text drawn for it.
package chart.formatter;

public class BaseValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
