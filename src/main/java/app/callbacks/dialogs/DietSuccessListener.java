package app.callbacks.dialogs;

/**
 * Closes the dialog on any successful diet-update reply; the body is ignored.
 */
public class DietSuccessListener implements com.android.volley.Response.Listener {

    public final NoWeightLossDialog dialog;

    public DietSuccessListener(NoWeightLossDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        dialog.dismiss();
    }
}
