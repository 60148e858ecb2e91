/*
 * Error callback for the measurements save request. It only undoes the pending state, so the
 * dialog stays open with the user's values for another try.
 */
package app.callbacks.dialogs;

import android.view.View;

public class OtherOrgansSaveErrorListener implements com.android.volley.Response.ErrorListener {

    public final OtherOrgansDialog dialog;

    public OtherOrgansSaveErrorListener(OtherOrgansDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Re-enables save and hides the progress bar that onClick set before sending.
        OtherOrgansDialog.getSaveText(dialog).setEnabled(true);
        OtherOrgansDialog.getProgressBar(dialog).setVisibility(View.GONE);
    }

}
