package app.diet;

import android.content.Context;

import com.my.rejim.ActivityMain;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Response listener for the daily message.
 * Parses the JSON array, caches the content in SharedPreferences, and
 * updates the today-message TextView in the hosting activity.
 */
public class TodayMessageHandler implements com.android.volley.Response.Listener {

    /**
     * Held for the lifetime of the listener.
     */
    public final ActivityMain activity;

    public TodayMessageHandler(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        // The cast assumes the request delivers a JSONArray; any other type throws
        // ClassCastException, which is not caught here.
        JSONArray response = (JSONArray) o;
        try {
            JSONObject result = response.getJSONObject(0);
            String content = result.getString("content");

            // The label is updated before the cache write; a missing "content" key or an empty
            // array skips both steps.
            ActivityMain.getTodayMessage(activity).setText(content);
            activity.getSharedPreferences("today_message", Context.MODE_PRIVATE)
                    .edit()
                    .putString("content", content)
                    .apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
