package app.diet;

import android.util.Log;

import com.my.rejim.ActivityNewWeight;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response listener that processes a weight history list.
 *
 * <p>
 * Parses the JSON array, and for each entry stores the date (in milliseconds)
 * in the activity's date preferences and the corresponding weight in its weight
 * preferences, keyed from {@code "1"} upwards. The weight dialog is then dismissed
 * and the chart is refreshed.
 * </p>
 */
public class WeightListResponseHandler implements com.android.volley.Response.Listener {

    public final ActivityNewWeight activity;

    public WeightListResponseHandler(ActivityNewWeight activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        // Here the response arrives as a raw String and is parsed below, unlike the handlers that
        // receive a JSONArray.
        String response = (String) o;
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // This is for logging only. The int product overflows for current epoch
                    // seconds: for example 1700000000 * 1000 exceeds Integer.MAX_VALUE. A
                    // non-numeric date or weight throws NumberFormatException, and that entry is
                    // skipped like a malformed one.
                    Log.i("dddate", "" + Integer.parseInt(jsonObject.getString("date")) * 1000);

                    // Appending "000" turns seconds into milliseconds without int overflow, so
                    // "1700000000" becomes 1700000000000.
                    long timeInMills = Long.valueOf(jsonObject.getString("date") + "000");

                    // Keys start at "1", so entry i goes to slot i+1 in both the date and weight
                    // stores. Slots beyond the array length are not cleared.
                    activity.datePrefs.edit().putString("" + (i + 1), timeInMills + "").apply();
                    ActivityNewWeight.getWeightPrefs(activity).edit().putInt("" + (i + 1),
                            Integer.valueOf(jsonObject.getString("weight"))).apply();

                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // These steps run even if some entries failed to parse.
            if (ActivityNewWeight.getWeightDialog(activity) != null) ActivityNewWeight.getWeightDialog(activity).dismiss();
            activity.drawChart();
            ActivityNewWeight.getBarChart(activity).notifyDataSetChanged();
            activity.drawChart();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
