// Stand-in for MPAndroidChart's IndexAxisValueFormatter (obfuscated c.d.a.a.f.d_2): x value i is
// labelled with labels[i].
package c.d.a.a.f;

import chart.formatter.AxisValueFormatter;

public class d_2 implements AxisValueFormatter {
    private final String[] labels;

    public d_2(String[] labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index >= 0 && index < labels.length ? labels[index] : "";
    }
}
