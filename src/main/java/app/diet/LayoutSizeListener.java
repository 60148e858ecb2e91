/*
 * Sizes three delete buttons of DietTypeFragment from their parent's measured height on each
 * global layout pass. The height is stored back on the fragment and used as each button's width
 * while the button fills the parent's height, so a parent 120 px tall gives three buttons 120 px
 * wide.
 */
package app.diet;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final DietTypeFragment owner;

    public LayoutSizeListener(DietTypeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {

        DietTypeFragment.setSelectedWeight(owner, DietTypeFragment.getDeleteWeightParent(owner).getMeasuredHeight());

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(DietTypeFragment.getSelectedWeight(owner), LinearLayout.LayoutParams.MATCH_PARENT);

        DietTypeFragment.getDeleteWeightButton1(owner).setLayoutParams(params);
        DietTypeFragment.getDeleteWeightButton2(owner).setLayoutParams(params);
        DietTypeFragment.getDeleteWeightButton3(owner).setLayoutParams(params);
    }
}
