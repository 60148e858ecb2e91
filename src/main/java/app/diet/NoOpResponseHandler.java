package app.diet;

import com.my.rejim.ActivityMain;

/**
 * Silent response listener used when a successful request should be
 * ignored without any processing.
 */
public class NoOpResponseHandler implements c.a.b.s.b_2 {

    public NoOpResponseHandler(ActivityMain activity) {
        // No-op
    }

    /**
     * Any successful response is ignored, whatever its payload.
     */
    @Override
    public void a(Object o) {
        // Suppress response intentionally
    }
}
