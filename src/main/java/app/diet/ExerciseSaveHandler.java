/*
 * Volley success callback that splits a JSON array response: element 1 is stored as text in the
 * static message of ActivitySecondSplashScreen, and element 0 is saved as the exercise_plain
 * string in the exercise preferences.
 */
package app.diet;

import android.content.Context;
import android.content.SharedPreferences;

import com.my.rejim.ActivityMain;
import com.my.rejim.ActivitySecondSplashScreen;

import org.json.JSONArray;
import org.json.JSONException;

public class ExerciseSaveHandler implements com.android.volley.Response.Listener {

    public final ActivityMain activity;

    public ExerciseSaveHandler(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray re = (JSONArray) response;
        try {
            // This runs first, so if element 1 is missing or not an array, the exception also
            // skips saving the plan.
            ActivitySecondSplashScreen.message = re.getJSONArray(1).toString();
            SharedPreferences prefs = activity.getSharedPreferences("exercise", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("exercise_plain", re.getJSONObject(0).toString());
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
