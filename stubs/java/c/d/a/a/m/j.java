// Stand-in for MPAndroidChart's Utils (obfuscated c.d.a.a.m.j).
package c.d.a.a.m;

import android.content.res.Resources;

public class j {
    /** dp to px. */
    public static float a(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
