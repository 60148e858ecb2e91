package app.diet;

import android.widget.NumberPicker;

/**
 * {@link NumberPicker.OnValueChangeListener} that passes the picker's current
 * value to {@code PhysicalInfoFragment.setAge} whenever it changes.
 */
public class WeightPickerChangeListener implements NumberPicker.OnValueChangeListener {

    public final PhysicalInfoFragment weightPicker;

    public WeightPickerChangeListener(PhysicalInfoFragment weightPicker) {
        this.weightPicker = weightPicker;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // newVal is not used. The value read from the picker is stored through setAge, whatever
        // this listener's name suggests.
        PhysicalInfoFragment.setAge(weightPicker, picker.getValue());
    }
}
