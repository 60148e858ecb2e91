package app.diet;

import android.view.View;

import com.github.mikephil.charting.components.YAxis;

import com.my.rejim.ActivityNewWeight;

/**
 * Click listener that moves the bar chart back to the start.
 *
 * <p>
 * When tapped it passes a flag of {@code 2} to the activity, moves the bar chart
 * to index {@code -1} on the right axis, and swaps the navigation arrows accordingly.
 * </p>
 */
public class ResetChartClickListener implements View.OnClickListener {

    public final ActivityNewWeight activity;

    public ResetChartClickListener(ActivityNewWeight activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes flag 2, the counterpart of flag 1 in ChartRangeClickListener.
        ActivityNewWeight.passWeight(activity, 2);

        // Index -1 lies before the first bar, so the chart shows its start.
        ActivityNewWeight.getBarChart(activity).moveViewTo(
                -1.0F,
                ActivityNewWeight.getBarChart(activity).getBarData().getYMax(),
                YAxis.AxisDependency.RIGHT);

        // At the start only the next arrow stays visible.
        ActivityNewWeight.getPreviousImage(activity).setVisibility(View.INVISIBLE);
        ActivityNewWeight.getNextImage(activity).setVisibility(View.VISIBLE);
    }
}
