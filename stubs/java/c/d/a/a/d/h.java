// Stand-in for MPAndroidChart's XAxis (obfuscated c.d.a.a.d.h, nested h.a_2 = label position).
package c.d.a.a.d;

import chart.formatter.AxisValueFormatter;

public class h extends AxisBase {
    public enum a_2 { BOTTOM }

    /** Label position: always drawn at the bottom. */
    public a_2 N = a_2.BOTTOM;
    /** Granularity and its switch: kept; the chart labels whole x steps anyway. */
    public float q = 1f;
    public boolean r;
    /** Label text of an x value; null shows the x value itself. */
    public AxisValueFormatter g;
    /** Most labels drawn across the visible window. */
    public int p = 6;
    /** Force the label count: kept, not used. */
    public boolean s;
    /** Label rotation in degrees. */
    public float L;
}
