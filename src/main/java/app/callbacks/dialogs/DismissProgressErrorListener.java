package app.callbacks.dialogs;

import android.app.ProgressDialog;

/**
 * Volley error callback for the profile save request. Its only job is to close the progress dialog
 * opened when the request started.
 */
public class DismissProgressErrorListener implements com.android.volley.Response.ErrorListener {

    /**
     * ProgressDialog که هنگام شروع اتصال به سرویس، ساخته شده و باید بسته شود
     */
    public final ProgressDialog progressDialog;

    @Override
    public void onErrorResponse(com.android.volley.VolleyError errorResponse) {

        // Closing the dialog is the whole error handling; no message is shown, so the user gets no
        // sign the save failed.
        progressDialog.dismiss();

    }

    public DismissProgressErrorListener(ProfileDialog profileDialog, ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }
}
