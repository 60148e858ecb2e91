// Stand-in for MPAndroidChart's axis base (obfuscated package c.d.a.a.d; never named in the files).
package c.d.a.a.d;

public class AxisBase extends ComponentBase {
    /** Grid lines, axis line, labels. The chart draws no grid or axis lines; only the x labels. */
    public boolean t = true, u = true, v = true;
}
