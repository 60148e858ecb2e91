/*
 * Shows one day's second replacement diet as six meal strings. The day comes from "replace-day" in
 * the default preferences. If the "rejim_text" preferences hold "<day>_jaygozin2", that text is
 * parsed at once. Otherwise a Volley request with the stored token and the day is always queued,
 * with no connectivity check and no dialog, and Diet2ResponseListener or Diet2ErrorListener later
 * fill the list or show a toast through the static accessors. parseMeals cuts the text at six
 * fixed heading markers.
 */
package app.diet;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.core.DietAdapter;

import com.my.rejim.R;

public class ReplaceFoodFragment2 extends android.support.v4.app.Fragment {
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Empty until onCreateView reads it, and it must hold a plain decimal day for the cached
     * branch to work.
     */
    public String day = "";
    public Context context;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        context = getActivity();

        SharedPreferences sharedPref = PreferenceManager
                .getDefaultSharedPreferences(context);

        SharedPreferences sharedPrefText = context.getSharedPreferences("rejim_text", Context.MODE_PRIVATE);

        day = sharedPref.getString("replace-day", "");

        View view = inflater.inflate(R.layout.fragment_replace_food_2, container, false);

        recyclerView = view.findViewById(R.id.recycler_view_food);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The presence check uses the day string as read, but the lookup below rebuilds the key
        // from the parsed int. Both match only when day has no leading zeros or sign.
        if (sharedPrefText.contains(day + "_jaygozin2")) {
            // This parse sits outside the try, so a non-numeric day throws here.
            int intday = Integer.parseInt(day);

            try {
                SharedPreferences sharedPrefText2 = context.getSharedPreferences("rejim_text", Context.MODE_PRIVATE);
                String dietText = sharedPrefText2.getString( intday + "_jaygozin2", "");
                // A StringIndexOutOfBoundsException from parseMeals is caught and printed below,
                // leaving the list without an adapter.
                adapter = new DietAdapter(context, parseMeals(dietText));
                recyclerView.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            SharedPreferences sharedPrefToken = context.getSharedPreferences("userInformation", Context.MODE_PRIVATE);
            // If no token was saved, 0 is sent as the token.
            long tokenUser = sharedPrefToken.getLong("token", 0);
            String link = "https://server.example/dietday.php?token=" + tokenUser + "&day=" + day;

            com.android.volley.toolbox.JsonArrayRequest request =
                    new com.android.volley.toolbox.JsonArrayRequest(link, new Diet2ResponseListener(this),
                            new Diet2ErrorListener(this));
            // The response arrives after onCreateView returns, so the list starts out with no
            // adapter.
            common.net.request.util.RequestHelper.addRequest(context, request);
        }

        return view;
    }

    /**
     * Each meal is the text from just past its heading to the start of the next one, trimmed, and
     * the last runs to the end. Each start offset equals its marker's length, so with the first
     * marker at 0 and the second at 20, breakfast is substring(8, 20). All six markers must be
     * present and in order, or substring throws.
     */
    public final ArrayList<String> parseMeals(String dietText) {
        int breakfastStart = dietText.indexOf("صبحانه :") + 8;
        int foodSnack1Start = dietText.indexOf("میان وعده اول :") + 15;
        int foodSnack1End = dietText.indexOf("میان وعده اول :");
        int launchStart = dietText.indexOf("نهار :") + 6;
        int launchEnd = dietText.indexOf("نهار :");
        int foodSnack2Start = dietText.indexOf("میان وعده دوم :") + 15;
        int foodSnack2End = dietText.indexOf("میان وعده دوم :");
        int supperStart = dietText.indexOf("شام :") + 5;
        int supperEnd = dietText.indexOf("شام :");
        int foodSnack3Start = dietText.indexOf("میان وعده سوم :") + 15;
        int foodSnack3End = dietText.indexOf("میان وعده سوم :");
        String breakfast = dietText.substring(breakfastStart, foodSnack1End);
        String foodSnack1 = dietText.substring(foodSnack1Start, launchEnd);
        String launch = dietText.substring(launchStart, foodSnack2End);
        String foodSnack2 = dietText.substring(foodSnack2Start, supperEnd);
        String supper = dietText.substring(supperStart, foodSnack3End);
        String foodSnack3 = dietText.substring(foodSnack3Start);
        ArrayList<String> mealsArr = new ArrayList<>();
        mealsArr.add(breakfast.trim());
        mealsArr.add(foodSnack1.trim());
        mealsArr.add(launch.trim());
        mealsArr.add(foodSnack2.trim());
        mealsArr.add(supper.trim());
        mealsArr.add(foodSnack3.trim());
        return mealsArr;
    }

    /**
     * getAppContext returns null until onCreateView has run.
     */
    public static Context getAppContext(ReplaceFoodFragment2 fragment2) {
        return fragment2.context;
    }

    /**
     * Only stores the adapter and returns it, and the caller attaches it to the RecyclerView.
     */
    public static RecyclerView.Adapter setAdapter(ReplaceFoodFragment2 fragment2, RecyclerView.Adapter diet) {
        fragment2.adapter = diet;
        return diet;
    }

    public static RecyclerView.Adapter getAdapter(ReplaceFoodFragment2 fragment2) {
        return fragment2.adapter;
    }

    public static RecyclerView getRecyclerView(ReplaceFoodFragment2 fragment2) {
        return fragment2.recyclerView;
    }

    public static ArrayList<String> parseMealsFor(ReplaceFoodFragment2 fragment2, String diet) {
        return fragment2.parseMeals(diet);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
