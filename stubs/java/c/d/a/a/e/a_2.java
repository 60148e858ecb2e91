// Stand-in for MPAndroidChart's BarData (obfuscated c.d.a.a.e.a_2): the data sets, the bar width
// and the highest y value.
package c.d.a.a.e;

import java.util.Arrays;
import java.util.List;

public class a_2 {
    public final List<c.d.a.a.h.b.a_2> i_3;
    /** Bar width as a part of one x step. */
    public float j = 0.85f;
    /** Highest y value of all entries (0 if there are none). */
    public float a;

    public a_2(c.d.a.a.h.b.a_2[] sets) {
        i_3 = Arrays.asList(sets);
        for (c.d.a.a.h.b.a_2 set : sets) {
            for (c_2 entry : ((e) set).entries) {
                a = Math.max(a, entry.y);
            }
        }
    }
}
