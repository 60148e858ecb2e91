/*
 * Volley error callback for the username check sent by FirstEntryDialog. On any failure it opens
 * an ErrorDialog on that dialog's context with a check-your-connection message.
 */
package app.callbacks.dialogs;

public class ConnectionErrorListener implements com.android.volley.Response.ErrorListener {

    public final FirstEntryDialog dialog;

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        ErrorDialog errorDialog = new ErrorDialog(FirstEntryDialog.contextOf(dialog));
        errorDialog.show();
        errorDialog.errorText.setText("لطفا اتصال اینترنت خود را بررسی و مجددا تلاش نمایید.");
    }

    public ConnectionErrorListener(FirstEntryDialog dialog) {
        this.dialog = dialog;
    }
}
