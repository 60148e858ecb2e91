package app.diet;

import com.kevalpatel2106.rulerpicker.RulerValuePickerListener;

/**
 * {@link RulerValuePickerListener} implementation for the ruler picker of {@link MobilityFragment}.
 *
 * <p>
 * Updates the value label and the fragment's {@code heightCm} field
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
        // The value is stored as heightCm, even though this is the mobility step.
        MobilityFragment.getValueText(fragment).setText(value + " Cm");
        MobilityFragment.setHeightCm(fragment, value);
    }

    @Override
    public void onIntermediateValueChange(int value) {
        MobilityFragment.getValueText(fragment).setText(value + " Cm");
        MobilityFragment.setHeightCm(fragment, value);
    }
}
