/*
 * On any Volley failure, opens an ErrorDialog on the owning registration dialog's context asking
 * the user to check the internet connection and try again; the owner is otherwise left untouched.
 */
package app.callbacks.dialogs;

public class NetworkErrorListener implements com.android.volley.Response.ErrorListener {

    public final RegisterUsernameDialog owner;

    public NetworkErrorListener(RegisterUsernameDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError errorResponse) {

        ErrorDialog dialog = new ErrorDialog(RegisterUsernameDialog.getDialogContext(owner));
        dialog.show();
        dialog.errorText.setText("لطفا اتصال اینترنت خود را بررسی و مجددا تلاش نمایید.");
    }
}
