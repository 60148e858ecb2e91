/*
 * Volley error listener that ignores every error; it does not keep the FirstEntryDialog passed in.
 */
package app.callbacks.dialogs;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class EmptyErrorListener implements Response.ErrorListener {
    public EmptyErrorListener(FirstEntryDialog dialog) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
