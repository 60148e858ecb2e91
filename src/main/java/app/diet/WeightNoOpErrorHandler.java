package app.diet;

import com.my.rejim.ActivityNewWeight;

/**
 * Silent error listener for the weight screen.
 * Suppresses any error without providing user feedback.
 */
public class WeightNoOpErrorHandler implements c.a.b.s.a_2 {

    /**
     * Errors on this screen are silently dropped.
     */
    public WeightNoOpErrorHandler(ActivityNewWeight activity) {
        // No-op
    }

    @Override
    public void a(c.a.b.w error) {
        // Suppress errors intentionally
    }
}
