/*
 * Volley success callback for the third replacement diet request. It reads the "diet_jaigozin3"
 * text from the first array element, splits it into six meal strings with ReplaceFoodFragment's
 * parser, and installs a new DietAdapter on that fragment's RecyclerView.
 */
package app.diet;

import app.core.DietAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Diet3ResponseListener implements com.android.volley.Response.Listener {
    public final ReplaceFoodFragment fragment;

    public Diet3ResponseListener(ReplaceFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;
        try {
            // An empty array makes this throw JSONException, which is only printed, so the list
            // keeps no adapter.
            JSONObject jsonObject = jsonArray.getJSONObject(0);

            String diet = jsonObject.getString("diet_jaigozin3");
            ArrayList<String> mealsArr = ReplaceFoodFragment.parseMealsFor(this.fragment, diet);

            ReplaceFoodFragment.setAdapter(this.fragment, new DietAdapter(ReplaceFoodFragment
                    .getAppContext(fragment), mealsArr));
            ReplaceFoodFragment.getRecyclerView(fragment).setAdapter(ReplaceFoodFragment.getAdapter
                    (fragment));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
