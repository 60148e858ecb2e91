package app.diet;

import com.my.rejim.ActivityMain;

/**
 * Silent error listener used when a failed request should be ignored
 * without any user feedback.
 */
public class MainNoOpErrorHandler implements c.a.b.s.a_2 {

    public MainNoOpErrorHandler(ActivityMain activity) {
        // No-op
    }

    /**
     * Errors are dropped, so a failed request leaves the screen unchanged.
     */
    @Override
    public void a(c.a.b.w error) {
        // Suppress errors intentionally
    }
}
