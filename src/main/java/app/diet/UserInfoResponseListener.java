/*
 * Stores the user's profile from the first object of a JSON array response, then continues
 * according to mode. Profile values go to the userInformation preferences. The weight also seeds
 * entry "1" of weight_list, and the current time in milliseconds seeds entry "1" of date_list.
 * Mode 1 then shows a ProfileDialog, mode 2 opens ActivityNewWeight and finishes ActivityDiet, and
 * any other mode only stores the data.
 */
package app.diet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.callbacks.dialogs.ProfileDialog;
import com.my.rejim.ActivityDiet;
import com.my.rejim.ActivityNewWeight;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoResponseListener implements com.android.volley.Response.Listener {

    public final ActivityDiet activity;
    public final int mode;

    public UserInfoResponseListener(ActivityDiet activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(Object o) {
        JSONArray response = (JSONArray) o;
        JSONObject res = null;
        try {
            res = response.getJSONObject(0);
            // getString requires every key to be present, including chest, kamar and lagan, which
            // are read again later with optInt; a missing key throws JSONException before anything
            // is stored.
            String global = res.getString("global");
            String weight = res.getString("weight");
            String height = res.getString("height");
            String sex = res.getString("sex");
            String hand = res.getString("hand");
            String year = res.getString("year");
            String activityS = res.getString("activity");
            String chest = res.getString("chest");
            String kamar = res.getString("kamar");
            String lagan = res.getString("lagan");

            // Only the exact string "0" maps to female; any other value, empty included, is stored
            // as male.
            String gender = sex.equals("0") ?"female" : "male";

            SharedPreferences.Editor editor = activity.getSharedPreferences("userInformation",Context.MODE_PRIVATE).edit();
            editor.putString("gender", gender);
            // A value that is not a whole number throws NumberFormatException, caught below; fields
            // already put on the editor are then never applied. The optional body sizes (chest,
            // waist, hip) count as 0 when empty.
            editor.putInt("age", Integer.parseInt(year));
            editor.putInt("weight", Integer.parseInt(weight));
            editor.putInt("height", Integer.parseInt(height));
            editor.putInt("mobility", Integer.parseInt(activityS));
            editor.putInt("wrist", Integer.parseInt(hand));
            editor.putInt("kamar", res.optInt("kamar"));
            editor.putInt("chest", res.optInt("chest"));
            editor.putInt("lagan", res.optInt("lagan"));
            editor.putString("profile_state", "");
            editor.putString("global", global);
            editor.apply();

            // Every number is parsed before the first apply(), so a bad value leaves all three
            // preference files untouched; past that point each file is written on its own.
            SharedPreferences.Editor editor3 = activity.getSharedPreferences("weight_list",Context.MODE_PRIVATE).edit();
            editor3.putInt("1",Integer.parseInt(weight));
            editor3.apply();

            SharedPreferences date_list = activity.getSharedPreferences("date_list",Context.MODE_PRIVATE);
            // The time is kept as a decimal string of milliseconds, not as a long, and shares key
            // "1" with the weight entry.
            String currentDateandTime = Long.toString(Calendar.getInstance().getTimeInMillis());
            date_list.edit().putString("1",currentDateandTime).apply();

            // finish() after startActivity replaces ActivityDiet with the new-weight screen rather
            // than leaving it on the back stack.
            if (mode==1){
                ProfileDialog profileDialog = new ProfileDialog(ActivityDiet.getContext(activity));
                profileDialog.show();
            }else if (mode == 2){
                Intent intent= new Intent(ActivityDiet.getContext(activity),ActivityNewWeight.class);
                activity.startActivity(intent);
                activity.finish();
            }


        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
