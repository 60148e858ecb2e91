package app.diet;

import com.my.rejim.ActivityMain;

/**
 * Silent response listener used when a successful request should be
 * ignored without any processing.
 */
public class NoOpResponseHandler implements com.android.volley.Response.Listener {

    public NoOpResponseHandler(ActivityMain activity) {
        // No-op
    }

    /**
     * Any successful response is ignored, whatever its payload.
     */
    @Override
    public void onResponse(Object o) {
        // Suppress response intentionally
    }
}
