package app.diet;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.my.rejim.ActivityRegisterUserInfo;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response listener invoked after the registration request succeeds.
 *
 * <p>
 * Dismisses the progress dialog, parses the JSON response, persists all user
 * information to the activity's preferences, stores the initial body weight
 * in {@code weight_list} / {@code date_list}, then advances the view pager to the
 * next page, updates the toolbar title on page 2 and logs an analytics event.
 * </p>
 *
 * <p>
 * All user-profile values (token, age, height, weight, etc.) are captured via
 * the constructor so they are available when the response arrives.
 * </p>
 */
public class RegisterResponseHandler implements com.android.volley.Response.Listener {

    public final ActivityRegisterUserInfo activity;
    /**
     * The profile values are captured at request time, because the response only carries the
     * values the server computed.
     */
    public final long token;
    public final int age, height, weight, mobility, wrist;

    public RegisterResponseHandler(ActivityRegisterUserInfo activity,
                                   long token, int age, int height,
                                   int weight, int mobility, int wrist) {
        this.activity = activity;
        this.token = token;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.mobility = mobility;
        this.wrist = wrist;
    }

    @Override
    public void onResponse(Object o) {
        // The cast assumes a JSONArray response. A ClassCastException here is not caught, and the
        // dialog would stay open.
        JSONArray response = (JSONArray) o;
        try {
            // The dialog is dismissed first, so it closes even if parsing fails below.
            ActivityRegisterUserInfo.getProgressDialog(activity).dismiss();
            JSONObject object = response.getJSONObject(0);
            int CET = object.getInt("CET");
            int BMI = object.getInt("BMI");
            int calorie = object.getInt("calorie");
            int vazneEdeal = object.getInt("VaznEdeal");
            String payLayout = object.getString("pay_layout");
            int domainWeightMin = object.getInt("x1");
            // These come from the server keys "x1" and "x2" and are stored as the weight range.
            int domainWeightMax = object.getInt("x2");

            // A fresh editor is stored on the activity and reused by each put, and all the puts
            // are committed by the single apply below.
            ActivityRegisterUserInfo.setEditor(activity, ActivityRegisterUserInfo.getUserPreferences(activity).edit());
            ActivityRegisterUserInfo.getEditor(activity).putLong("token", token);
            ActivityRegisterUserInfo.getEditor(activity).putInt("age", age);
            ActivityRegisterUserInfo.getEditor(activity).putInt("height", height);
            ActivityRegisterUserInfo.getEditor(activity).putInt("weight", weight);
            ActivityRegisterUserInfo.getEditor(activity).putInt("bmi", BMI);
            ActivityRegisterUserInfo.getEditor(activity).putInt("mobility", mobility);
            ActivityRegisterUserInfo.getEditor(activity).putInt("wrist", wrist);
            ActivityRegisterUserInfo.getEditor(activity).putInt("vazneEdeal", vazneEdeal);
            ActivityRegisterUserInfo.getEditor(activity).putInt("domainWeightMin", domainWeightMin);
            ActivityRegisterUserInfo.getEditor(activity).putInt("domainWeightMax", domainWeightMax);
            ActivityRegisterUserInfo.getEditor(activity).putInt("cet", CET);
            ActivityRegisterUserInfo.getEditor(activity).putInt("calorie", calorie);
            ActivityRegisterUserInfo.getEditor(activity).apply();

            // The pay layout string is kept in a separate store from the profile.
            ActivityRegisterUserInfo.getContext(activity).getSharedPreferences("layout_setting", Context.MODE_PRIVATE)
                    .edit().putString("dialog_buy", payLayout).apply();

            SharedPreferences.Editor weightEditor = activity.getSharedPreferences("weight_list", Context.MODE_PRIVATE).edit();
            // This sets the initial weight-history entry at slot "1", the same keying used on the
            // weight screen, and overwrites any earlier entry there.
            weightEditor.putInt("1", weight);
            weightEditor.apply();

            // The first entry is dated with the device clock, not with a server time.
            long timeInMills = Calendar.getInstance().getTimeInMillis();

            SharedPreferences.Editor dateEditor = activity.getSharedPreferences("date_list", Context.MODE_PRIVATE).edit();
            dateEditor.putString("1", timeInMills + "");
            dateEditor.apply();

            // The adapter is notified before the page index changes.
            ActivityRegisterUserInfo.getPagerAdapter(activity).notifyDataSetChanged();
            // currentPage is static: a recreated wizard keeps it, and a new one starts it at 0.
            ActivityRegisterUserInfo.currentPage++;
            ActivityRegisterUserInfo.getViewPager(activity).setCurrentItem(ActivityRegisterUserInfo.currentPage);

            // The title changes only when this step lands on page 2.
            if (ActivityRegisterUserInfo.currentPage == 2) {
                ActivityRegisterUserInfo.getToolbarTitle(activity).setText("انتخاب رژیم");
            }

            Bundle bundle = new Bundle();
            bundle.putString("item_name", "act");
            ActivityRegisterUserInfo.getAnalytics(activity).logEvent("Activity_2to3", bundle);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
