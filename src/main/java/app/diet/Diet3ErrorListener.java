/*
 * Volley error callback for the third replacement diet request that shows a long "Error" toast,
 * using the context that ReplaceFoodFragment exposes.
 */
package app.diet;

import android.widget.Toast;

public class Diet3ErrorListener implements com.android.volley.Response.ErrorListener {
    public final ReplaceFoodFragment fragment;

    public Diet3ErrorListener(ReplaceFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(ReplaceFoodFragment.getAppContext(this.fragment), "Error", Toast
                .LENGTH_LONG).show();
    }
}
