package app.diet;

import android.widget.Toast;

/**
 * Shows a generic long toast on any request failure.
 */
public class Diet3ErrorListener implements c.a.b.s.a_2 {
    public final ReplaceFoodFragment fragment;

    public Diet3ErrorListener(ReplaceFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.a.b.w error) {
        Toast.makeText(ReplaceFoodFragment.getContext(this.fragment), "Error", Toast
                .LENGTH_LONG).show();
    }
}
