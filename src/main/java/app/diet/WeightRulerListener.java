package app.diet;

/**
 * {@link c.f.a.f} implementation for the weight ruler picker
 * of {@link PhysicalInfoFragment}.
 *
 * <p>
 * Both callbacks update the weight label and the weight value
 * on the enclosing {@link PhysicalInfoFragment}.
 * </p>
 */
public class WeightRulerListener implements c.f.a.f {

    /**
     * The field name is kept as is, though it holds the fragment.
     */
    public final PhysicalInfoFragment weightPicker;

    public WeightRulerListener(PhysicalInfoFragment weightPicker) {
        this.weightPicker = weightPicker;
    }

    @Override
    public void a(int value) {
        // The intermediate and final callbacks behave the same, so each change updates both the
        // label and the stored weight.
        PhysicalInfoFragment.getWeightText(weightPicker).setText(value + " Kg");
        PhysicalInfoFragment.setWeight(weightPicker, value);
    }

    @Override
    public void b(int value) {
        PhysicalInfoFragment.getWeightText(weightPicker).setText(value + " Kg");
        PhysicalInfoFragment.setWeight(weightPicker, value);
    }
}
