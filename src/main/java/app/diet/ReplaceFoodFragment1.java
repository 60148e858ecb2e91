/*
 * Shows one day's first replacement diet as six meal strings. The day comes from "replace-day" in
 * the default preferences. If the "rejim_text" preferences hold "<day>_jaygozin1", that text is
 * parsed at once. Otherwise, when online, a Volley request carrying the stored token and the day
 * is queued, and Diet1ResponseListener or Diet1ErrorListener later fill the list or show a toast
 * through this class's static accessors. When offline, an ErrorDialog is shown instead. parseMeals
 * cuts the diet text at six fixed heading markers.
 */
package app.diet;

import app.util.Connectivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.callbacks.dialogs.ErrorDialog;
import app.core.DietAdapter;

import com.my.rejim.R;

public class ReplaceFoodFragment1 extends android.support.v4.app.Fragment {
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

        SharedPreferences sharedPref =
                PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences sharedPrefText = context.getSharedPreferences("rejim_text", Context.MODE_PRIVATE);

        day = sharedPref.getString("replace-day", "");

        View view = inflater.inflate(R.layout.fragment_replace_food_1, container, false);

        // The layout manager is attached here, but the adapter comes either from the cached branch
        // or later from the response listener.
        recyclerView = view.findViewById(R.id.recycler_view_food);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        Log.i("rrrr22", day + "_jaygozin1");

        // The presence check uses the day string as read, but the lookup below rebuilds the key
        // from the parsed int. Both keys are equal only when day has no leading zeros or sign, for
        // example "5", not "05".
        if (sharedPrefText.contains(day + "_jaygozin1")) {
            Log.i("rrrr22", "3");
            // This parse sits outside the try, so a non-numeric day throws here instead of being
            // printed.
            int intday = Integer.parseInt(day);

            try {
                SharedPreferences sharedPrefText2 = context.getSharedPreferences("rejim_text", Context.MODE_PRIVATE);
                String dietText = sharedPrefText2.getString( intday + "_jaygozin1", "");
                // parseMeals can throw StringIndexOutOfBoundsException on text missing a marker,
                // and the catch below only prints it, leaving the list empty.
                adapter = new DietAdapter(context, parseMeals(dietText));
                recyclerView.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (Connectivity.isOnline(context)) {
                Log.i("rrrr22", "4");
                SharedPreferences sharedPrefToken = context.getSharedPreferences("userInformation", Context.MODE_PRIVATE);
                // If no token was saved, 0 is sent as the token.
                long tokenUser = sharedPrefToken.getLong("token", 0);
                String link = "https://server.example/dietday.php?token=" + tokenUser + "&day=" + day;

                com.android.volley.toolbox.JsonArrayRequest request =
                        new com.android.volley.toolbox.JsonArrayRequest(link, new Diet1ResponseListener(this),
                                new Diet1ErrorListener(this));
                // The response arrives after onCreateView returns, so the view first appears with
                // no adapter.
                common.net.request.util.RequestHelper.addRequest(context, request);
            } else {
                ErrorDialog dialog = new ErrorDialog(context);
                dialog.show();
                dialog.errorText.setText("لطفا اتصال اینترنت را بررسی و مجددا تلاش نمایید.");
            }
        }

        return view;
    }

    /**
     * Each meal is the text from just past its heading to the start of the next heading, trimmed,
     * and the last meal runs to the end. Each start offset equals its marker's length (8, 15, 6,
     * 15, 5, 15 characters). For example, with the first marker at 0 and the second at 20,
     * breakfast is substring(8, 20). The markers must all be present and in this order, because a
     * missing one gives -1 and an out-of-order pair gives end < start, and both make substring
     * throw.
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
        // The result always has six entries in heading order, which is the order DietAdapter
        // receives them.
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
    public static Context getAppContext(ReplaceFoodFragment1 fragment1) {
        return fragment1.context;
    }

    /**
     * Only stores the adapter and returns it, and the caller must still attach it to the
     * RecyclerView itself.
     */
    public static RecyclerView.Adapter setAdapter(ReplaceFoodFragment1 fragment1, RecyclerView.Adapter diet) {
        fragment1.adapter = diet;
        return diet;
    }

    public static RecyclerView.Adapter getAdapter(ReplaceFoodFragment1 fragment1) {
        return fragment1.adapter;
    }

    public static RecyclerView getRecyclerView(ReplaceFoodFragment1 fragment1) {
        return fragment1.recyclerView;
    }

    public static ArrayList<String> parseMealsFor(ReplaceFoodFragment1 fragment1, String diet) {
        return fragment1.parseMeals(diet);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
