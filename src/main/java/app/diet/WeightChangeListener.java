/*
 * Mirrors the ruler picker's value into DietTypeFragment's final-weight label as "<n> Kg", both
 * while the ruler moves and when it settles; a value of 72 shows "72 Kg".
 */
package app.diet;

import com.kevalpatel2106.rulerpicker.RulerValuePickerListener;

public class WeightChangeListener implements RulerValuePickerListener {

    public final DietTypeFragment owner;

    public WeightChangeListener(DietTypeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(int weight) {
        DietTypeFragment.getFinalWeightText(owner).setText(weight + " Kg");
    }

    @Override
    public void onIntermediateValueChange(int weight) {
        DietTypeFragment.getFinalWeightText(owner).setText(weight + " Kg");
    }
}
