/*
 * Volley success callback for the second replacement diet request. It reads the "diet_jaigozin2"
 * text from the first array element, splits it into six meal strings with the fragment's parser,
 * and installs a new DietAdapter on the fragment's RecyclerView.
 */
package app.diet;

import app.core.DietAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Diet2ResponseListener implements com.android.volley.Response.Listener {
    public final ReplaceFoodFragment2 fragment;

    public Diet2ResponseListener(ReplaceFoodFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;
        try {
            // An empty array makes this throw JSONException, which is only printed, so the list
            // keeps no adapter.
            JSONObject jsonObject = jsonArray.getJSONObject(0);

            String diet = jsonObject.getString("diet_jaigozin2");
            ArrayList<String> mealsArr = ReplaceFoodFragment2.parseMealsFor(this.fragment, diet);

            ReplaceFoodFragment2.setAdapter(this.fragment, new DietAdapter(ReplaceFoodFragment2
                    .getAppContext(fragment), mealsArr));
            ReplaceFoodFragment2.getRecyclerView(fragment).setAdapter(ReplaceFoodFragment2
                    .getAdapter(fragment));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
