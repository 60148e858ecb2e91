/*
 * Receives picks from one of the ProfileDialog pickers and passes the new number to the matching
 * ProfileDialog static setter, chosen by the picker's view id. Picks from a picker with any other
 * id are ignored.
 */
package app.callbacks.dialogs;

import android.util.Log;

import com.michaelmuenzer.android.scrollablennumberpicker.ScrollableNumberPicker;
import com.michaelmuenzer.android.scrollablennumberpicker.ScrollableNumberPickerListener;
import com.my.rejim.R;

public class ProfilePickerListener implements ScrollableNumberPickerListener {

    public final ProfileDialog profileDialog;
    public final ScrollableNumberPicker picker;

    public ProfilePickerListener(ProfileDialog profileDialog, ScrollableNumberPicker picker) {
        this.profileDialog = profileDialog;
        this.picker = picker;
    }

    @Override
    public void onNumberPicked(int newValue) {
        switch (picker.getId()) {
            case R.id.agePicker:
                ProfileDialog.setAge(profileDialog, newValue);
                break;
            case R.id.heightPicker:
                ProfileDialog.setHeight(profileDialog, newValue);
                break;
            case R.id.wristPicker:
                ProfileDialog.setWrist(profileDialog, newValue);
                // Logs the wrist value read back after storing it.
                Log.i("Aagge", "" + ProfileDialog.getWrist(profileDialog));
                break;
            case R.id.weightPicker:
                ProfileDialog.setWeight(profileDialog, newValue);
                break;
        }
    }
}
