/*
 * Handles the server's reply to the username check sent from FirstEntryDialog. If the user exists
 * and has a payment value, it stores the username, token, payment and a usage limit derived from
 * the payment, marks first launch as done and opens ActivityMain with the preUser extra. If the
 * user exists with an empty payment, only the username is saved. An unknown user gets an error
 * dialog, and a malformed reply is only logged.
 */
package app.callbacks.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.my.rejim.ActivityMain;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCheckListener implements com.android.volley.Response.Listener {
    public final FirstEntryDialog dialog;
    public final String username;

    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;
        JSONObject jsonObject;
        try {
            // Only the first element is read. An empty array, or a missing exist, token or payment
            // key, throws JSONException and lands in the catch below.
            jsonObject = jsonArray.getJSONObject(0);
            int flag = jsonObject.getInt("exist");
            String token = jsonObject.getString("token");
            String payment = jsonObject.getString("payment");
            // Only exist equal to 1 counts as a known user; any other number shows the
            // wrong-username error.
            if (flag == 1) {
                SharedPreferences sharedPreferences = FirstEntryDialog.contextOf(dialog).getSharedPreferences("userInformation", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("username", username);
                // An empty payment saves just the username, and the dialog is dismissed without
                // starting ActivityMain.
                if (!payment.equals("")) {
                    editor.putLong("token", Long.parseLong(token));
                    editor.putInt("payment", Integer.parseInt(payment));
                    // The paid plan decides the limit, capped at 6
                    switch (Integer.parseInt(payment)) {
                        case 1:
                            editor.putInt("limit", 1);
                            break;
                        case 2:
                            editor.putInt("limit", 2);
                            break;
                        case 3:
                            editor.putInt("limit", 3);
                            break;
                        case 4:
                            editor.putInt("limit", 4);
                            break;
                        case 5:
                            editor.putInt("limit", 5);
                            break;
                        case 6:
                            editor.putInt("limit", 6);
                            break;
                    }
                    if (Integer.parseInt(payment) > 6) {
                        editor.putInt("limit", 6);
                    }
                    editor.apply();
                    // First launch is flagged in the default preferences, which is a separate file
                    // from userInformation.
                    SharedPreferences.Editor editorPreference = PreferenceManager.getDefaultSharedPreferences(FirstEntryDialog.contextOf(dialog)).edit();
                    editorPreference.putInt("isFirst", 1);
                    editorPreference.apply();
                    // A new editor on userInformation adds profile_state after the editor above
                    // has already been applied.
                    FirstEntryDialog.contextOf(dialog).getSharedPreferences("userInformation", Context.MODE_PRIVATE).edit().putString("profile_state", "ok").apply();
                    Intent activity = new Intent(FirstEntryDialog.contextOf(dialog), ActivityMain.class);
                    activity.putExtra("preUser", 1);
                    FirstEntryDialog.contextOf(dialog).startActivity(activity);
                } else {
                    editor.apply();
                }
                // Reached in both payment branches, so a known user always closes the dialog.
                dialog.dismiss();
            } else {
                ErrorDialog errorDialog = new ErrorDialog(FirstEntryDialog.contextOf(dialog));
                errorDialog.show();
                errorDialog.errorText.setText("نام کاربری وارد شده صحیح نمی باشد!");
            }

        } catch (JSONException e) {
            // A malformed reply is only logged, and the dialog stays open with no message to the
            // user.
            e.printStackTrace();
            Log.i("dfsf1ffff", e.getMessage());
        }
    }

    public UserCheckListener(FirstEntryDialog dialog, String username) {
        this.dialog = dialog;
        this.username = username;
    }
}
