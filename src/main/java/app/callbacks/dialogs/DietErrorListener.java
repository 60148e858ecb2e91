package app.callbacks.dialogs;

/**
 * Failed diet updates are silently ignored.
 */
public class DietErrorListener implements c.a.b.s.a_2 {
    public DietErrorListener(NoWeightLossDialog dialog) {
    }

    @Override
    public void a(c.a.b.w error) {
    }
}
