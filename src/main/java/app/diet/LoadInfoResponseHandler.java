/*
 * Volley success callback that copies the user's profile from the first object of the server
 * response into local preferences, then continues according to action. Profile values go to
 * userInformation under the keys ProfileDialog reads in onCreate. The weight also becomes entry
 * "1" of weight_list, paired with the current time as entry "1" of date_list. Action 1 opens a
 * ProfileDialog, action 2 replaces the activity with ActivityNewWeight, and any other value only
 * saves.
 */
package app.diet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.my.rejim.ActivityMain;
import com.my.rejim.ActivityNewWeight;

import app.callbacks.dialogs.ProfileDialog;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadInfoResponseHandler implements com.android.volley.Response.Listener {

    public final ActivityMain activity;
    /**
     * عملی که قرار است بعد از ذخیره اطلاعات صورت بگیرد
     * مثلا اکتیویتی جدید باز شود و یا اکتیویتی بسته شود
     */
    public final int action;

    public LoadInfoResponseHandler(ActivityMain activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray re = (JSONArray) response;
        try {
            JSONObject obj = re.getJSONObject(0);
            SharedPreferences preferences;
            SharedPreferences.Editor editor;
            // Every key, including chest, kamar and lagan, is read with getString, so a missing
            // one throws JSONException before any preference is written.
            String global = obj.getString("global");
            String weight = obj.getString("weight");
            String height = obj.getString("height");
            String sex = obj.getString("sex");
            String hand = obj.getString("hand");
            String year = obj.getString("year");
            String activity2 = obj.getString("activity");
            String chest = obj.getString("chest");
            String kamar = obj.getString("kamar");
            String lagan = obj.getString("lagan");
            // Only sex "0" maps to female; any other value, such as "1" or "", maps to male.
            String str = "male";
            if (sex.equals("0")) {
                str = "female";
            }
            // Numbers arrive as strings, for example year "30" becomes age 30. A non-numeric value
            // throws NumberFormatException, which is caught below, so nothing is saved. chest,
            // kamar and lagan use optInt instead and become 0 when not numeric.
            int intHeight = Integer.parseInt(height);
            int intYear = Integer.parseInt(year);
            int intWeight = Integer.parseInt(weight);
            int intHand = Integer.parseInt(hand);
            int intChest = obj.optInt("chest");
            int intActivity = Integer.parseInt(activity2);
            int intKamar = obj.optInt("kamar");
            int intLagan = obj.optInt("lagan");
            preferences = activity.getSharedPreferences("userInformation", Context.MODE_PRIVATE);
            editor = preferences.edit();
            editor.putString("gender", str);
            editor.putInt("age", intYear);
            editor.putInt("weight", intWeight);
            editor.putInt("height", intHeight);
            editor.putInt("mobility", intActivity);
            editor.putInt("wrist", intHand);
            editor.putInt("kamar", intKamar);
            editor.putInt("chest", intChest);
            editor.putInt("lagan", intLagan);
            editor.putString("profile_state", "");
            editor.putString("global", global);
            editor.apply();
            // Both list files use the string key "1", so each load overwrites the first entry
            // instead of appending.
            SharedPreferences pre = activity.getSharedPreferences("weight_list", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pre.edit();
            edit.putInt("" + 1, intWeight);
            edit.apply();
            SharedPreferences pre0 = activity.getSharedPreferences("date_list", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit0 = pre0.edit();
            Calendar c = Calendar.getInstance();
            long i = c.getTimeInMillis();
            edit0.putString("" + 1, i + "");
            edit0.apply();

            // apply() updates the in-memory preferences at once, so the new dialog's onCreate
            // already sees the values written above.
            if (action == 1) {
                ProfileDialog profileDialog = new ProfileDialog(ActivityMain.getContext(activity));
                profileDialog.show();
            } else if (action == 2) {
                Intent intent = new Intent(ActivityMain.getContext(activity), ActivityNewWeight.class);
                activity.startActivity(intent);
                activity.finish();
            }


        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
