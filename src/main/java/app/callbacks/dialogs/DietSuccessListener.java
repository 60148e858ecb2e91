package app.callbacks.dialogs;

/**
 * Closes the dialog on any successful diet-update reply; the body is ignored.
 */
public class DietSuccessListener implements c.a.b.s.b_2 {

    public final NoWeightLossDialog dialog;

    public DietSuccessListener(NoWeightLossDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(Object response) {
        String result = (String) response;
        dialog.dismiss();
    }
}
