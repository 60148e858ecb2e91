package app.diet;

import android.widget.NumberPicker;

/**
 * {@link NumberPicker.OnValueChangeListener} that passes the picker's current
 * value to {@code PhysicalInfoFragment.setAge} whenever it changes.
 */
public class AgePickerChangeListener implements NumberPicker.OnValueChangeListener {

    /**
     * Passed with each new value to the static PhysicalInfoFragment.setAge.
     */
    public final PhysicalInfoFragment fragment;

    public AgePickerChangeListener(PhysicalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // newVal is not used; the value read from the picker is stored through setAge.
        PhysicalInfoFragment.setAge(fragment, picker.getValue());
    }
}
