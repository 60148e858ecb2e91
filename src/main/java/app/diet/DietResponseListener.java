/*
 * Handles one day's diet download for ActivityDiet. From the first object of the JSON array it
 * builds a DietAdapter for the food list. It then saves the diet text and three replacement texts
 * under keys prefixed with the day index. The day index is fixed at construction, so one listener
 * serves one day's request.
 */
package app.diet;

import android.content.SharedPreferences;

import app.core.DietAdapter;
import com.my.rejim.ActivityDiet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DietResponseListener implements com.android.volley.Response.Listener {

    public final int dayIndex;
    public final ActivityDiet activity;

    public DietResponseListener(ActivityDiet activity, int dayIndex) {
        this.activity = activity;
        this.dayIndex = dayIndex;
    }

    @Override
    public void onResponse(Object o) {
        // Only the first element is read; an empty array throws JSONException, which is caught
        // below and leaves both the list and the preferences unchanged.
        JSONArray response = (JSONArray) o;
        try {
            String dietRejim;
            JSONObject object = response.getJSONObject(0);
            dietRejim = object.getString("diet_rejim");

            // The adapter is swapped in before the replacement fields are read, so if one of them
            // is missing the list still updates but nothing is saved.
            ActivityDiet.setFoodAdapter(activity, new DietAdapter(ActivityDiet.getContext(activity), ActivityDiet.parseDietMeals(activity, dietRejim)));
            ActivityDiet.getFoodRecycler(activity).setAdapter(ActivityDiet.getFoodAdapter(activity));

            SharedPreferences.Editor editor = ActivityDiet.getTextPrefs(activity).edit();
            String jaigozin1 = object.getString("diet_jaigozin1");
            String jaigozin2 = object.getString("diet_jaigozin2");
            String jaigozin3 = object.getString("diet_jaigozin3");

            // The diet text is stored untrimmed while the replacements are trimmed; the stored
            // keys use "jaygozin" although the JSON fields use "jaigozin".
            editor.putString(dayIndex + "_diet_rejim", dietRejim);
            editor.putString(dayIndex + "_jaygozin1", jaigozin1.trim());
            editor.putString(dayIndex + "_jaygozin2", jaigozin2.trim());
            editor.putString(dayIndex + "_jaygozin3", jaigozin3.trim());
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
