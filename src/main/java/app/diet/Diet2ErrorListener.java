package app.diet;

import android.widget.Toast;

/**
 * Shows a generic long toast on any request failure.
 */
public class Diet2ErrorListener implements c.a.b.s.a_2 {
    public final ReplaceFoodFragment2 fragment;

    public Diet2ErrorListener(ReplaceFoodFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.a.b.w error) {
        Toast.makeText(ReplaceFoodFragment2.getAppContext(this.fragment), "Error", Toast
                .LENGTH_LONG).show();
    }
}
