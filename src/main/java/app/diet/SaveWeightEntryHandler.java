package app.diet;

import com.my.rejim.ActivityNewWeight;

import java.util.Calendar;

/**
 * Response listener invoked after a weight entry has been saved.
 *
 * <p>
 * Scans the weight preferences for the first free index (up to 1000 slots) and
 * stores the given calendar's time and {@link ActivityNewWeight#newWeight}
 * at that position. The weight dialog is then dismissed and the chart is refreshed.
 * </p>
 */
public class SaveWeightEntryHandler implements com.android.volley.Response.Listener {

    public final ActivityNewWeight activity;
    public final Calendar calendar;

    public SaveWeightEntryHandler(ActivityNewWeight activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onResponse(Object o) {
        // Slots run from "1" to "1000". If all of them are taken, nothing is stored, but the
        // dialog is still dismissed.
        for (int i = 0; i < 1000; i++) {
            // Find first unused slot in preferences
            if (!ActivityNewWeight.getWeightPrefs(activity).contains("" + (i + 1))) {
                long timeInMills = calendar.getTimeInMillis();

                activity.datePrefs.edit().putString("" + (i + 1), timeInMills + "").apply();
                ActivityNewWeight.getWeightPrefs(activity).edit().putInt("" + (i + 1),
                        ActivityNewWeight.newWeight).apply();
                break;
            }
        }

        // Same refresh sequence as in WeightListResponseHandler.
        ActivityNewWeight.getWeightDialog(activity).dismiss();
        activity.drawChart();
        ActivityNewWeight.getBarChart(activity).notifyDataSetChanged();
        activity.drawChart();
    }
}
