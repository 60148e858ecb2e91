// Stand-in for MPAndroidChart's Description (obfuscated c.d.a.a.d.c_2): text drawn in the chart's
// bottom right corner.
package c.d.a.a.d;

public class c_2 extends ComponentBase {
    public String g = "";
}
