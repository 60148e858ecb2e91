/*
 * Shows a sample day-one diet, with a notice on top, as a list of meal sections fetched from the
 * server. onCreate wires the views and sends the request. DietDayListener then builds the adapter
 * through the static accessors and caches the response in prefs, while DietDayErrorListener shows
 * a toast on failure. parseMealSections cuts the diet text at six fixed Persian meal labels. The
 * back image dismisses the dialog, and the replace-food card opens ActivityReplaceFood for day 1.
 */
package app.callbacks.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.android.volley.toolbox.JsonArrayRequest;
import com.my.rejim.ActivityReplaceFood;
import com.my.rejim.R;

import java.util.ArrayList;

public class SampleRejimDialog extends Dialog implements android.view.View.OnClickListener {
    public RecyclerView foodRecyclerView;
    public RecyclerView.Adapter foodAdapter;
    public RecyclerView.LayoutManager layoutManager;
    public CardView replaceFoodCard;
    public ImageView backImage;
    public Context context;
    /**
     * Holds the rejim_text preferences opened in onCreate; DietDayListener writes the fetched day
     * there under key 1.
     */
    public SharedPreferences prefs;

    public SampleRejimDialog(Context dialogContext, int dialogTheme) {
        super(dialogContext, dialogTheme);
        this.context = dialogContext;
    }

    @Override
    public void show() {
        // Each show() also opens a separate ErrorDialog above this one. It carries a fixed notice
        // that the sample is not based on the user's physical details and is not advised to be
        // followed.
        super.show();
        ErrorDialog errorDialog = new ErrorDialog(context);
        errorDialog.show();
        errorDialog.errorText.setText("توجه: این نمونه رژیم برای آشنایی بیشتر شما با رژیم های برنامه و نحوه نمایش آنها بوده و بر اساس مشخصات فیزیکی شما نیست و رعایت آن به شما توصیه نمی شود.");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_sample_rejim);

        prefs = context.getSharedPreferences("rejim_text", Context.MODE_PRIVATE);
        foodRecyclerView = findViewById(R.id.recycler_view_food);
        replaceFoodCard = findViewById(R.id.listFoodReplace);
        backImage = findViewById(R.id.imgBack);
        replaceFoodCard.setOnClickListener(this);
        backImage.setOnClickListener(this);
        // Set before the request goes out, so the list can lay out the adapter that
        // DietDayListener attaches later.
        layoutManager = new LinearLayoutManager(context);
        foodRecyclerView.setLayoutManager(layoutManager);
        SharedPreferences preferences1 = context.getSharedPreferences("userInformation", Context.MODE_PRIVATE);
        // A missing token is sent as 0. The day is fixed to 1, matching the cache key and the day
        // extra sent in onClick.
        long token = preferences1.getLong("token", 0);
        final String url1 = "https://service.example/dietday.php?token=" + token + "&day=1";
        JsonArrayRequest jsonRequest1 = new JsonArrayRequest(url1, new DietDayListener(this), new DietDayErrorListener(this));
        common.net.request.util.RequestHelper.addRequest(context, jsonRequest1);
    }

    /**
     * This accessor and the ones below let the listener classes reach the dialog's fields.
     */
    public static RecyclerView.Adapter getFoodAdapter(SampleRejimDialog dialog) {
        return dialog.foodAdapter;
    }

    public static RecyclerView.Adapter setFoodAdapter(SampleRejimDialog dialog, RecyclerView.Adapter adapter) {
        dialog.foodAdapter = adapter;
        return adapter;
    }

    public static ArrayList parseMealSectionsOf(SampleRejimDialog dialog, String dietRejim) {
        return dialog.parseMealSections(dietRejim);
    }

    public static Context getDialogContext(SampleRejimDialog dialog) {
        return dialog.context;
    }

    public static RecyclerView getFoodRecyclerView(SampleRejimDialog dialog) {
        return dialog.foodRecyclerView;
    }

    public static SharedPreferences getPrefs(SampleRejimDialog dialog) {
        return dialog.prefs;
    }

    // Splits the diet text into its six meal sections, in order.
    public final ArrayList<String> parseMealSections(String dietRejim) {
        // Each start is a label's index plus its length, so a section begins right after its
        // label, and each end is the index of the next label. For example, with the 8-character
        // breakfast label at index 0 and the first-snack label at index 20, s1 covers characters 8
        // to 19.
        int start1 = dietRejim.indexOf("صبحانه :") + "صبحانه :".length();
        int end1 = dietRejim.indexOf("میان وعده اول :");
        int start2 = dietRejim.indexOf("میان وعده اول :") + "میان وعده اول :".length();
        int end2 = dietRejim.indexOf("نهار :");
        int start3 = dietRejim.indexOf("نهار :") + "نهار :".length();
        int end3 = dietRejim.indexOf("میان وعده دوم :");
        int start4 = dietRejim.indexOf("میان وعده دوم :") + "میان وعده دوم :".length();
        int end4 = dietRejim.indexOf("شام :");
        int start5 = dietRejim.indexOf("شام :") + "شام :".length();
        int end5 = dietRejim.indexOf("میان وعده سوم :");
        int start6 = dietRejim.indexOf("میان وعده سوم :") + "میان وعده سوم :".length();
        // A missing label makes indexOf return -1. Used as an end index, this makes substring
        // throw StringIndexOutOfBoundsException; used as a start, it yields the label length minus
        // one. Sections are not trimmed.
        String s1 = dietRejim.substring(start1, end1);
        String s2 = dietRejim.substring(start2, end2);
        String s3 = dietRejim.substring(start3, end3);
        String s4 = dietRejim.substring(start4, end4);
        String s5 = dietRejim.substring(start5, end5);
        // The last section runs to the end of the text.
        String s6 = dietRejim.substring(start6);
        ArrayList<String> meals = new ArrayList<>();
        meals.add(s1);
        meals.add(s2);
        meals.add(s3);
        meals.add(s4);
        meals.add(s5);
        meals.add(s6);
        return meals;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                this.dismiss();
                break;
            case R.id.listFoodReplace:
                Intent intent = new Intent(context, ActivityReplaceFood.class);
                // Day 1 is passed as a string, the same day the sample request fetched; the dialog
                // is not dismissed here.
                intent.putExtra("day", "1");
                context.startActivity(intent);
                break;
        }
    }
}
