package app.diet;

import com.kevalpatel2106.rulerpicker.RulerValuePickerListener;

/**
 * {@link RulerValuePickerListener} implementation for the weight ruler picker
 * of {@link PhysicalInfoFragment}.
 *
 * <p>
 * Both callbacks update the weight label and the weight value
 * on the enclosing {@link PhysicalInfoFragment}.
 * </p>
 */
public class WeightRulerListener implements RulerValuePickerListener {

    public final PhysicalInfoFragment fragment;

    public WeightRulerListener(PhysicalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChange(int value) {
        // The intermediate and final callbacks behave the same, so each change updates both the
        // label and the stored weight.
        PhysicalInfoFragment.getWeightText(fragment).setText(value + " Kg");
        PhysicalInfoFragment.setWeight(fragment, value);
    }

    @Override
    public void onIntermediateValueChange(int value) {
        PhysicalInfoFragment.getWeightText(fragment).setText(value + " Kg");
        PhysicalInfoFragment.setWeight(fragment, value);
    }
}
