// Stand-in for MPAndroidChart's BarDataSet (obfuscated c.d.a.a.e.b_2).
package c.d.a.a.e;

import java.util.List;

public class b_2 extends e implements c.d.a.a.h.b.a_2 {
    /** The label names the set in a legend, which the chart does not draw. */
    public b_2(List<c_2> entries, String label) {
        super(entries);
    }
}
