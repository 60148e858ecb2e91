package app.diet;

/**
 * Response callback that ignores the result.
 */
public class NoopResponseListener implements c.a.b.s.b_2 {

    public NoopResponseListener(DietTypeFragment owner) {
    }

    @Override
    public void a(Object response) {
    }

}
