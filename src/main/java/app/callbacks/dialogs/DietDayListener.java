/*
 * Fills a SampleRejimDialog's food list from the day-one diet response and caches that response.
 * The first object of the JSON array supplies a diet_rejim text. The dialog splits this text into
 * six meal sections for a DietAdapter set on its recycler view, and the whole object is then
 * stored under key 1 in the dialog's prefs.
 */
package app.callbacks.dialogs;

import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import app.core.DietAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DietDayListener implements Response.Listener {
    public final SampleRejimDialog dialog;

    @Override
    public void onResponse(Object response) {
        JSONArray test_json = (JSONArray) response;
        try {
            // An empty array or a missing diet_rejim throws JSONException, which is only printed;
            // the list then stays empty and nothing is cached.
            JSONObject jsonObject = test_json.getJSONObject(0);
            String dietRejim = jsonObject.getString("diet_rejim");
            SampleRejimDialog.setFoodAdapter(dialog, new DietAdapter(SampleRejimDialog.getDialogContext(dialog), SampleRejimDialog.parseMealSectionsOf(dialog, dietRejim)));
            SampleRejimDialog.getFoodRecyclerView(dialog).setAdapter(SampleRejimDialog.getFoodAdapter(dialog));
            SharedPreferences.Editor editor = SampleRejimDialog.getPrefs(dialog).edit();
            editor.putString("1", jsonObject.toString());
            editor.apply();
            Log.i("sdfweww", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public DietDayListener(SampleRejimDialog dialog) {
        this.dialog = dialog;
    }
}
