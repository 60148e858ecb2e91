/*
 * Volley response handler for the main screen. It parses the response string as a JSON array of
 * records with "date" and "weight" fields and copies each record into two preference files,
 * date_list and weight_list. Dates are stored as millisecond strings and weights as ints. Keys
 * left over from an earlier, longer response are not cleared.
 */
package app.diet;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.my.rejim.ActivityMain;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;

public class WeightListResponseListener implements Listener {

    public final ActivityMain mainActivity;

    public WeightListResponseListener(ActivityMain activityMain) {
        mainActivity = activityMain;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a String; this cast is outside the try, so any other type fails
        // before parsing starts.
        String res = (String) response;
        try {
            SharedPreferences weightlist = mainActivity.getSharedPreferences("weight_list", Context.MODE_PRIVATE);
            SharedPreferences datelist = mainActivity.getSharedPreferences("date_list", Context.MODE_PRIVATE);
            JSONArray array1 = new JSONArray(res);
            // entries are stored under their 1-based position
            for (int i = 0; i < array1.length(); i++) {
                // Each entry has its own try, so a malformed entry is skipped and the remaining
                // entries are still stored.
                try {

                    JSONObject object = array1.getJSONObject(i);
                    // Appending "000" turns a seconds timestamp into milliseconds, e.g. "1234"
                    // becomes 1234000. A non-numeric date throws and skips the whole entry.
                    long theDate = Long.valueOf(object.getString("date") + "000");
                    Log.i("dddates", " hhh " + theDate + " -> " + object.getString("date"));
                    datelist.edit().putString((i + 1) + "", theDate + "").apply();
                    // An empty weight is stored as 60. A non-numeric weight throws in
                    // Integer.valueOf after the date for that position has already been saved.
                    if (object.getString("weight").equals("")) {
                        weightlist.edit().putInt((i + 1) + "", 60).apply();
                    } else {
                        weightlist.edit().putInt((i + 1) + "", Integer.valueOf(object.getString("weight"))).apply();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
