/*
 * Keeps the static ActivityNewWeight.newWeight in step with NewWeightDialog's picker. On every
 * change it rereads the picker's current value through getWeightPicker instead of using the
 * newValue argument.
 */
package app.callbacks.dialogs;

import android.widget.NumberPicker;

import com.my.rejim.ActivityNewWeight;

public class WeightValueListener implements NumberPicker.OnValueChangeListener {

    public final NewWeightDialog dialog;

    public WeightValueListener(NewWeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        ActivityNewWeight.newWeight = NewWeightDialog.getWeightPicker(dialog).getValue();
    }
}
