/*
 * Volley success callback for the first replacement diet request. It reads the "diet_jaigozin1"
 * text from the first array element, splits it into six meal strings with the fragment's parser,
 * and installs a new DietAdapter on the fragment's RecyclerView.
 */
package app.diet;

import app.core.DietAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Diet1ResponseListener implements com.android.volley.Response.Listener {
    public final ReplaceFoodFragment1 fragment;

    public Diet1ResponseListener(ReplaceFoodFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;
        try {
            // An empty array makes this throw JSONException, which is only printed, so the list
            // keeps no adapter.
            JSONObject jsonObject = jsonArray.getJSONObject(0);

            String diet = jsonObject.getString("diet_jaigozin1");
            ArrayList<String> mealsArr = ReplaceFoodFragment1.parseMealsFor(this.fragment, diet);

            ReplaceFoodFragment1.setAdapter(this.fragment, new DietAdapter(ReplaceFoodFragment1
                    .getAppContext(fragment), mealsArr));
            ReplaceFoodFragment1.getRecyclerView(fragment).setAdapter(ReplaceFoodFragment1.getAdapter
                    (fragment));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
