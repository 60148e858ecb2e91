/*
 * Click handler that closes the NewWeightDialog it holds; NewWeightDialog attaches it to its close
 * card.
 */
package app.callbacks.dialogs;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final NewWeightDialog dialog;

    public DismissClickListener(NewWeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
