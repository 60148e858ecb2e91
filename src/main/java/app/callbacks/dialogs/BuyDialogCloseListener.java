/*
 * Closes a BuyDialog from its close image, clearing the shared buyDialogOpen flag before
 * dismissing it.
 */
package app.callbacks.dialogs;

import android.view.View;

public class BuyDialogCloseListener implements View.OnClickListener {
    public final BuyDialog dialog;

    @Override
    public void onClick(View v) {
        BuyDialog.buyDialogOpen = false;
        dialog.dismiss();
    }

    public BuyDialogCloseListener(BuyDialog dialog) {
        this.dialog = dialog;
    }
}
