package app.diet;

import com.my.rejim.ActivityDiet;

/**
 * Error callback for diet requests that ignores failures.
 */
public class DietNoopErrorListener implements c.a.b.s.a_2 {

    public DietNoopErrorListener(ActivityDiet activity) {
    }

    @Override
    public void a(c.a.b.w error) {
    }
}
