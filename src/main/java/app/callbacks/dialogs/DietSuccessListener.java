package app.callbacks.dialogs;

/**
 * Closes the dialog and shows the success message on any successful diet-update reply; the body
 * is ignored.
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
        SuccessDialog successDialog = new SuccessDialog(dialog.context);
        successDialog.show();
        successDialog.successText.setText("رژیم غذایی جدید شما با میزان غذا و کالری کمتر به روز رسانی شد.");
    }
}
