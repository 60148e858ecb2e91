/*
 * Shows one day's replacement meals in a RecyclerView. The day comes from the default preferences.
 * If replacement text for that day is already in the rejim_text preferences, parseMeals splits it
 * into six sections and a DietAdapter shows them. Otherwise a Volley request for the day is
 * queued, and its listeners reach this fragment's fields through the static accessors. The view is
 * returned at once in both cases, so after a request the list has no adapter until one is set
 * later.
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
import common.net.request.util.RequestHelper;
import com.my.rejim.R;

public class ReplaceFoodFragment extends android.support.v4.app.Fragment {
    public Context context;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public RecyclerView.LayoutManager layoutManager;

    public String day = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences preft = context.getSharedPreferences("rejim_text", Context.MODE_PRIVATE);
        // day serves both as the prefix of the cached key and as the day parameter of the request.
        day = prefs.getString("replace-day", "");


        View view = inflater.inflate(R.layout.fragment_replace_food_3, container, false);
        recyclerView = view.findViewById(R.id.recycler_view_food);

        // create a linear layout manager
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The cache check uses the same "<day>_jaygozin3" key pattern that DietResponseListener
        // writes with its day index. position rebuilds that key from the parsed day, so day "4"
        // reads "4_jaygozin3".
        if (preft.contains(day+"_jaygozin3")) {
            int position = Integer.parseInt(day);

            try {
                String foods = context.getSharedPreferences("rejim_text", Context.MODE_PRIVATE).getString(position+"_jaygozin3", "");
                // A missing or out-of-order label in the stored text throws out of parseMeals and
                // is caught here, leaving the list without an adapter.
                adapter = new DietAdapter(context, parseMeals(foods));
                recyclerView.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            SharedPreferences slUser = context.getSharedPreferences("userInformation", Context.MODE_PRIVATE);
            // The user id is read as a long under "token", defaulting to 0 when absent, and is
            // sent as the token query parameter together with the day.
            long currentUserId = slUser.getLong("token", 0);
            String uri = "https://diet.example/dietday.php?token=" + currentUserId + "&day=" + day;


            com.android.volley.toolbox.JsonArrayRequest request = new com.android.volley.toolbox.JsonArrayRequest(uri,
                    new Diet3ResponseListener(this),
                    new Diet3ErrorListener(this));
            // RequestHelper queues the request against this context, and both listeners are handed
            // the fragment itself.
            RequestHelper.addRequest(context, request);
        }


        return view;
    }

    // Accessors used by the request listeners.
    public static RecyclerView.Adapter getAdapter(ReplaceFoodFragment fragment) {
        return fragment.adapter;
    }

    public static RecyclerView.Adapter setAdapter(ReplaceFoodFragment fragment, RecyclerView.Adapter adapter) {
        fragment.adapter = adapter;
        return adapter;
    }

    public static ArrayList<String> parseMealsFor(ReplaceFoodFragment fragment, String string) {
        return fragment.parseMeals(string);
    }

    public static Context getAppContext(ReplaceFoodFragment fragment) {
        return fragment.context;
    }

    public static RecyclerView getRecyclerView(ReplaceFoodFragment fragment) {
        return fragment.recyclerView;
    }

    // Splits a day's diet text into its six meal sections.
    public final ArrayList<String> parseMeals(String string) {

        // Each start index is the label's position plus the label's length, so a section begins
        // right after its label and runs to the next label. For example, with the first label at 0
        // and the second at 40, the first section is characters 8 to 39.
        int sobhanehStart = 0;
        int sobhanehEnd= 0;
        int firstMealStart = 0;
        int firstMealEnd = 0;
        int nahorStart  = 0;
        int nahorEnd = 0;
        int secondMealStart = 0;
        int secondMealEnd = 0;
        int shamStart =  0;
        int shamEnd = 0;
        int thirdMealStart = 0;

        sobhanehStart = string.indexOf("صبحانه :") + 8;
        sobhanehEnd = string.indexOf("میان وعده اول :");
        firstMealStart = string.indexOf("میان وعده اول :") + 15;
        firstMealEnd = string.indexOf("نهار :");
        nahorStart = string.indexOf("نهار :") +6;
        nahorEnd = string.indexOf("میان وعده دوم :");
        secondMealStart = string.indexOf("میان وعده دوم :") + 15;
        secondMealEnd = string.indexOf("شام :");
        shamStart = string.indexOf("شام :") + 5;
        shamEnd = string.indexOf("میان وعده سوم :");
        thirdMealStart = string.indexOf("میان وعده سوم :") + 15;

        // Every label must be present and in this order. A missing label gives indexOf -1, and an
        // out-of-order one puts a start after its end; either way substring throws
        // StringIndexOutOfBoundsException.
        String sobhaneh = string.substring(sobhanehStart, sobhanehEnd);
        String firstMeal = string.substring(firstMealStart, firstMealEnd);
        String nahor = string.substring(nahorStart, nahorEnd);
        String secondMeal = string.substring(secondMealStart, secondMealEnd);
        String sham = string.substring(shamStart, shamEnd);
        // The last section has no closing label and runs to the end of the text.
        String thirdMeal = string.substring(thirdMealStart);

        ArrayList<String> foods1 = new ArrayList<>();

        // The sections are trimmed and returned in text order, always six entries, which is the
        // list DietAdapter receives.
        foods1.add(sobhaneh.trim());
        foods1.add(firstMeal.trim());
        foods1.add(nahor.trim());
        foods1.add(secondMeal.trim());
        foods1.add(sham.trim());
        foods1.add(thirdMeal.trim());

        return foods1;
    }


}
