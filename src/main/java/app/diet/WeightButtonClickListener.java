/*
 * Holds the weight activity set at construction and, on each click from any view, passes it to the
 * static sendWeight; the clicked view itself is never read.
 */
package app.diet;

import android.view.View;

import com.my.rejim.ActivityNewWeight;

/**
 * Click listener that delegates directly to
 * {@link ActivityNewWeight#sendWeight(ActivityNewWeight)}.
 */
public class WeightButtonClickListener implements View.OnClickListener {

    public final ActivityNewWeight activity;

    public WeightButtonClickListener(ActivityNewWeight activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNewWeight.sendWeight(activity);
    }
}
