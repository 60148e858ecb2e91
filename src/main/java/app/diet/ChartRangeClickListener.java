package app.diet;

import android.view.View;

import com.github.mikephil.charting.components.YAxis;

import com.my.rejim.ActivityNewWeight;

/**
 * Click listener that moves the bar chart to the last of the given labels.
 *
 * <p>
 * When tapped it passes a flag of {@code 1} to the activity, moves the bar chart
 * to index {@code labels.length - 1} on the right axis, and swaps the navigation
 * arrows (next image hidden, previous image visible).
 * </p>
 */
public class ChartRangeClickListener implements View.OnClickListener {

    public final ActivityNewWeight activity;
    public final String[] labels;

    public ChartRangeClickListener(ActivityNewWeight activity, String[] labels) {
        this.activity = activity;
        this.labels = labels;
    }

    @Override
    public void onClick(View v) {
        // Passes flag 1, and ResetChartClickListener passes 2 for the opposite direction.
        ActivityNewWeight.passWeight(activity, 1);

        // An empty labels array gives index -1, which is the same position the reset listener
        // uses.
        ActivityNewWeight.getBarChart(activity).moveViewTo(
                labels.length - 1,
                ActivityNewWeight.getBarChart(activity).getBarData().getYMax(),
                YAxis.AxisDependency.RIGHT);

        // At the last entry only the previous arrow stays visible.
        ActivityNewWeight.getNextImage(activity).setVisibility(View.INVISIBLE);
        ActivityNewWeight.getPreviousImage(activity).setVisibility(View.VISIBLE);
    }
}
