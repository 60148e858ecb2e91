// Stand-in for MPAndroidChart's data set base (obfuscated c.d.a.a.e.e): the entries and how their
// bars and values are drawn.
package c.d.a.a.e;

import android.graphics.Color;

import chart.formatter.BaseValueFormatter;

import java.util.Collections;
import java.util.List;

public class e {
    public final List<c_2> entries;
    /** Bar colours, used in turn. */
    public List<Integer> a = Collections.singletonList(Color.GRAY);
    /** Value text size in px. */
    public float q = 30f;
    /** Set by the app (0.9); its meaning is unknown, so it is kept and not drawn. */
    public float A;
    public BaseValueFormatter formatter;

    public e(List<c_2> entries) {
        this.entries = entries;
    }

    public void a(BaseValueFormatter formatter) {
        this.formatter = formatter;
    }
}
