package app.diet;

import com.my.rejim.ActivityMain;

/**
 * Silent error listener used when a failed request should be ignored
 * without any user feedback.
 */
public class TodayMessageErrorHandler implements com.android.volley.Response.ErrorListener {

    /**
     * The activity is accepted but not kept, so this listener holds no reference to it.
     */
    public TodayMessageErrorHandler(ActivityMain activity) {
        // No-op
    }

    /**
     * Errors are dropped, so a failed request leaves the screen unchanged.
     */
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Suppress errors intentionally
    }
}
