package app.diet;

import com.my.rejim.ActivityNewWeight;

/**
 * Silent error listener for the weight screen.
 * Suppresses any error without providing user feedback.
 */
public class WeightNoOpErrorHandler implements com.android.volley.Response.ErrorListener {

    /**
     * Errors on this screen are silently dropped.
     */
    public WeightNoOpErrorHandler(ActivityNewWeight activity) {
        // No-op
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Suppress errors intentionally
    }
}
