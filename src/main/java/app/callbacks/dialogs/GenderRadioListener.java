/*
 * Responds to gender radio selection in a ProfileDialog: a checked id for male or female records
 * the gender string on the dialog and sets both radios explicitly, so exactly one of them stays
 * checked.
 */
package app.callbacks.dialogs;

import android.widget.RadioGroup;

import com.my.rejim.R;

public class GenderRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final ProfileDialog activity;

    public GenderRadioListener(ProfileDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any other id, such as -1 when the group is cleared, leaves the gender and both radios
        // unchanged.
        if (i == R.id.maleradio) {
            ProfileDialog.setGender(activity, "male");
            ProfileDialog.getMaleRadio(activity).setChecked(true);
            ProfileDialog.getFemaleRadio(activity).setChecked(false);
        } else if (i == R.id.femaleradio) {
            ProfileDialog.setGender(activity, "female");
            ProfileDialog.getMaleRadio(activity).setChecked(false);
            ProfileDialog.getFemaleRadio(activity).setChecked(true);
        }
    }

}
