/*
 * Handles a failed payment request from RegisterUsernameDialog. It shows an ErrorDialog asking the
 * user to check their internet connection and try again, then re-enables the enter button so the
 * user can retry.
 */
package app.callbacks.dialogs;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PaymentErrorListener implements Response.ErrorListener {
    public final RegisterUsernameDialog dialog;

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ErrorDialog errorDialog = new ErrorDialog(RegisterUsernameDialog.getDialogContext(dialog));
        errorDialog.show();
        errorDialog.errorText.setText("لطفا اتصال اینترنت خود را بررسی و مجددا تلاش نمایید.");
        RegisterUsernameDialog.getEnterButton(dialog).setEnabled(true);
        RegisterUsernameDialog.getEnterButton(dialog).setClickable(true);
    }

    public PaymentErrorListener(RegisterUsernameDialog dialog) {
        this.dialog = dialog;
    }
}
