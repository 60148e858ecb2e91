/*
 * Volley success callback for the username availability check. The first element of the server
 * array carries an exist flag. A value of 0 marks the user as past the first run and passes the
 * username and stored payment choice to RegisterUsernameDialog.requestPayment. Any other value
 * re-enables the enter button and reports that the name is already taken.
 */
package app.callbacks.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;

public class UsernameCheckHandler implements com.android.volley.Response.Listener {

    /**
     * مالک این Callback
     */
    public final RegisterUsernameDialog owner;
    /**
     * نام کاربری که ارسال شده
     */
    public final String username;

    @Override
    public void onResponse(Object response) {
        JSONArray re = (JSONArray) response;
        try {
            // An empty array or a missing exist key throws JSONException, which is only printed,
            // so neither branch runs and the enter button is left as it was.
            int exist = re.getJSONObject(0).getInt("exist");
            if (exist == 0) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RegisterUsernameDialog.getDialogContext(owner));
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("isFirst", 1);
                editor.apply();
                SharedPreferences pref = RegisterUsernameDialog.getDialogContext(owner).getSharedPreferences("userInformation", Context.MODE_PRIVATE);
                // A missing payment preference defaults to 1.
                final int payment = pref.getInt("payment", 1);
                RegisterUsernameDialog.requestPayment(owner, username, payment);
            }
            else {
                RegisterUsernameDialog.getEnterButton(owner).setEnabled(true);
                RegisterUsernameDialog.getEnterButton(owner).setClickable(true);
                ErrorDialog dialog = new ErrorDialog(RegisterUsernameDialog.getDialogContext(owner));
                dialog.show();
                dialog.errorText.setText("این نام کاربری از قبل وجود دارد لطفا نام کاربری دیگری وارد نمایید");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public UsernameCheckHandler(RegisterUsernameDialog owner, String username) {
        this.owner = owner;
        this.username = username;
    }
}
