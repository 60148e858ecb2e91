/*
 * Click listener for an ErrorDialog's close button; it dismisses the dialog it was built with.
 */
package app.callbacks.dialogs;

import android.view.View;

public class ErrorDialogCloseListener implements View.OnClickListener {
    public final ErrorDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    public ErrorDialogCloseListener(ErrorDialog dialog) {
        this.dialog = dialog;
    }
}
