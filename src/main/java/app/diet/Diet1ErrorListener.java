/*
 * Volley error callback for the first replacement diet request that shows a long "Error" toast,
 * using the context stored in the fragment.
 */
package app.diet;

import android.widget.Toast;

public class Diet1ErrorListener implements com.android.volley.Response.ErrorListener {
    public final ReplaceFoodFragment1 fragment;

    public Diet1ErrorListener(ReplaceFoodFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(ReplaceFoodFragment1.getAppContext(this.fragment), "Error", Toast
                .LENGTH_LONG).show();
    }
}
