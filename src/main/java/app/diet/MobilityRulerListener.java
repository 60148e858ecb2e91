package app.diet;

import com.kevalpatel2106.rulerpicker.RulerValuePickerListener;

/**
 * {@link RulerValuePickerListener} implementation for the wrist ruler of {@link MobilityFragment}.
 *
 * <p>
 * Updates the wrist label and the fragment's {@code wristCm} field
 * whenever the ruler value changes.
 * </p>
 */
public class MobilityRulerListener implements RulerValuePickerListener {

    public final MobilityFragment fragment;

    public MobilityRulerListener(MobilityFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Both callbacks do the same thing, so intermediate and final ruler values are stored alike.
     */
    @Override
    public void onValueChange(int value) {
        MobilityFragment.getWristText(fragment).setText(value + " Cm");
        MobilityFragment.setWristCm(fragment, value);
    }

    @Override
    public void onIntermediateValueChange(int value) {
        MobilityFragment.getWristText(fragment).setText(value + " Cm");
        MobilityFragment.setWristCm(fragment, value);
    }
}
