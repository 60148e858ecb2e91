/*
 * Volley error callback for the second replacement diet request that shows a long "Error" toast,
 * using the context stored in the fragment.
 */
package app.diet;

import android.widget.Toast;

public class Diet2ErrorListener implements com.android.volley.Response.ErrorListener {
    public final ReplaceFoodFragment2 fragment;

    public Diet2ErrorListener(ReplaceFoodFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(ReplaceFoodFragment2.getAppContext(this.fragment), "Error", Toast
                .LENGTH_LONG).show();
    }
}
