package app.diet;

/**
 * Error callback that ignores failures.
 */
public class NoopErrorListener implements c.a.b.s.a_2 {

    public NoopErrorListener(DietTypeFragment owner) {
    }

    @Override
    public void a(c.a.b.w error) {
    }
}
