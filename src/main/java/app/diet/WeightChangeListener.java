package app.diet;

import c.f.a.f;

/**
 * Shows the picked weight in kilograms; both callbacks update the text the same way.
 */
public class WeightChangeListener implements f {

    public final DietTypeFragment owner;

    public WeightChangeListener(DietTypeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(int weight) {
        DietTypeFragment.getFinalWeightText(owner).setText(weight + " Kg");
    }

    @Override
    public void b(int weight) {
        DietTypeFragment.getFinalWeightText(owner).setText(weight + " Kg");
    }
}
