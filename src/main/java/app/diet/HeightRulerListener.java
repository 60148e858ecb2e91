package app.diet;

import com.kevalpatel2106.rulerpicker.RulerValuePickerListener;

/**
 * {@link RulerValuePickerListener} implementation for the height ruler picker.
 *
 * <p>
 * Updates the height label and the height value on the enclosing
 * {@link PhysicalInfoFragment} whenever the ruler value changes.
 * </p>
 */
public class HeightRulerListener implements RulerValuePickerListener {

    public final PhysicalInfoFragment fragment;

    public HeightRulerListener(PhysicalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChange(int value) {
        // The intermediate and final callbacks behave the same, so each change updates both the
        // label and the stored height.
        PhysicalInfoFragment.getHeightText(fragment).setText(value + " Cm");
        PhysicalInfoFragment.setHeight(fragment, value);
    }

    @Override
    public void onIntermediateValueChange(int value) {
        PhysicalInfoFragment.getHeightText(fragment).setText(value + " Cm");
        PhysicalInfoFragment.setHeight(fragment, value);
    }
}
