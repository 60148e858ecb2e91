/*
 * Handles a successful Volley reply to a profile save. It closes the progress dialog, shows a
 * SuccessDialog with a fixed message, copies the profile values held by the ProfileDialog into the
 * given SharedPreferences, and dismisses the ProfileDialog last. Every value is read from the
 * dialog before that dismissal.
 */
package app.callbacks.dialogs;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONArray;

public class SaveResponseListener implements Response.Listener<JSONArray> {


    public final ProfileDialog activity;
    public final ProgressDialog progressDialog;
    public final SharedPreferences preferences;

    public SaveResponseListener (ProfileDialog activity, ProgressDialog progressDialog,SharedPreferences preferences) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.preferences = preferences;
    }

    @Override
    public void onResponse(JSONArray jsonArray) {
        progressDialog.dismiss();

        SuccessDialog successDialog = new SuccessDialog(ProfileDialog.getContext(activity));
        successDialog.show();
        successDialog.successText.setText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0635\u0644\u0627\u062d \u0634\u062f.");

        // All seven values go through one editor so they are stored together; apply updates the
        // in-memory preferences at once and writes to disk in the background, so onResponse does
        // not wait on storage.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("weight", ProfileDialog.getWeight(activity));
        editor.putInt("height", ProfileDialog.getHeight(activity));
        editor.putString("gender", ProfileDialog.getGender(activity));
        editor.putInt("wrist", ProfileDialog.getWrist(activity));
        editor.putInt("age", ProfileDialog.getAge(activity));
        editor.putInt("mobility", ProfileDialog.getMobility(activity));
        editor.putString("global", ProfileDialog.getGlobal(activity));
        editor.apply();

        Log.i("Aagge", ProfileDialog.getWrist(activity) + "/");
        // Dismissed only after every getter above has read its value from the dialog.
        activity.dismiss();
    }

}
