/*
 * Click listener for a PlainTextDialog's close button; it dismisses the dialog it was built with.
 */
package app.callbacks.dialogs;

import android.view.View;

public class TextDialogCloseListener implements View.OnClickListener {
    public final PlainTextDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    public TextDialogCloseListener(PlainTextDialog dialog) {
        this.dialog = dialog;
    }
}
