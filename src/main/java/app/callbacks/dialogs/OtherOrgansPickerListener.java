/*
 * Receives picks from one of the three OtherOrgansDialog pickers and stores the new number in the
 * matching dialog field, chosen by the picker's view id. Every pick also makes the save text
 * visible, so saving is offered once the user changes any value.
 */
package app.callbacks.dialogs;

import android.view.View;

import com.michaelmuenzer.android.scrollablennumberpicker.ScrollableNumberPicker;
import com.michaelmuenzer.android.scrollablennumberpicker.ScrollableNumberPickerListener;
import com.my.rejim.R;

public class OtherOrgansPickerListener implements ScrollableNumberPickerListener {

    public final OtherOrgansDialog dialog;
    public final ScrollableNumberPicker picker;

    public OtherOrgansPickerListener(OtherOrgansDialog dialog, ScrollableNumberPicker picker) {
        this.dialog = dialog;
        this.picker = picker;
    }

    @Override
    public void onNumberPicked(int newValue) {
        // If save starts hidden, the first pick on any picker reveals it.
        if (OtherOrgansDialog.getSaveText(dialog).getVisibility() == View.GONE) {
            OtherOrgansDialog.getSaveText(dialog).setVisibility(View.VISIBLE);
        }

        // The id of the picker captured at construction picks the field. Lagan is written to the
        // public field directly, and the other two go through the static setters.
        if(picker.getId() == R.id.number_picker_lagan) {
            OtherOrgansDialog.getSaveText(dialog).setVisibility(View.VISIBLE);
            dialog.laganValue = newValue;
        } else if (picker.getId() == R.id.number_picker_kamar) {
            OtherOrgansDialog.setKamarValue(dialog, newValue);
        } else if (picker.getId() == R.id.number_picker_sine) {
            OtherOrgansDialog.setChestValue(dialog, newValue);
        }
    }
}
