package app.diet;

/**
 * {@link c.f.a.f} implementation for the height ruler picker.
 *
 * <p>
 * Updates the height label and the height value on the enclosing
 * {@link PhysicalInfoFragment} whenever the ruler value changes.
 * </p>
 */
public class HeightRulerListener implements c.f.a.f {

    /**
     * The field name is kept as is, though it holds the fragment.
     */
    public final PhysicalInfoFragment weightPicker;

    public HeightRulerListener(PhysicalInfoFragment weightPicker) {
        this.weightPicker = weightPicker;
    }

    @Override
    public void a(int value) {
        // The intermediate and final callbacks behave the same, so each change updates both the
        // label and the stored height.
        PhysicalInfoFragment.getHeightText(weightPicker).setText(value + " Cm");
        PhysicalInfoFragment.setHeight(weightPicker, value);
    }

    @Override
    public void b(int value) {
        PhysicalInfoFragment.getHeightText(weightPicker).setText(value + " Cm");
        PhysicalInfoFragment.setHeight(weightPicker, value);
    }
}
