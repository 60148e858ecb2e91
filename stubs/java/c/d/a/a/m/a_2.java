// Stand-in for MPAndroidChart's ColorTemplate (obfuscated c.d.a.a.m.a_2): a colour palette.
package c.d.a.a.m;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public static final int[] a = {0xFF4CAF50, 0xFF2196F3, 0xFFFF9800, 0xFFE91E63, 0xFF9C27B0};

    public static List<Integer> a(int[] colors) {
        List<Integer> list = new ArrayList<>();
        for (int color : colors) {
            list.add(color);
        }
        return list;
    }
}
