/*
 * Click handler that closes the PrivacyDialog it was built with; PrivacyDialog sets it on its
 * close text.
 */
package app.callbacks.dialogs;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

    public final PrivacyDialog dialog;

    public CloseClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
