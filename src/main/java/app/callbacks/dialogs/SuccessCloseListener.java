/*
 * Click listener that dismisses the SuccessDialog it was built with when its close button is
 * tapped.
 */
package app.callbacks.dialogs;

import android.view.View;

public class SuccessCloseListener implements View.OnClickListener {
    public final SuccessDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    public SuccessCloseListener(SuccessDialog dialog) {
        this.dialog = dialog;
    }
}
