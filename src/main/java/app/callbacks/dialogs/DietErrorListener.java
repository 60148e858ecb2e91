/*
 * Error callback paired with NoWeightLossDialog's diet-update request; it keeps no reference and
 * shows nothing on failure.
 */
package app.callbacks.dialogs;

public class DietErrorListener implements com.android.volley.Response.ErrorListener {
    public DietErrorListener(NoWeightLossDialog dialog) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
