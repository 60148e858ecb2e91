// Stand-in for MPAndroidChart's BarEntry (obfuscated c.d.a.a.e.c_2): one bar, x = its slot, y = its height.
package c.d.a.a.e;

public class c_2 {
    public final float x, y;

    public c_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
