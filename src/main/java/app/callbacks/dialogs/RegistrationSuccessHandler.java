/*
 * Volley success callback for the registration request of a RegisterUsernameDialog. It re-enables
 * the dialog's enter button and closes the dialog. It then records in preferences that
 * registration happened and which username was sent, and shows a success dialog.
 */
package app.callbacks.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONArray;

public class RegistrationSuccessHandler implements com.android.volley.Response.Listener {
    /**
     * مالک این Callback
     */
    public final RegisterUsernameDialog owner;
    /**
     * نام کاربری که ارسال و ثبت شده
     */
    public final String username;

    public RegistrationSuccessHandler(RegisterUsernameDialog owner, String username) {
        this.owner = owner;
        this.username = username;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray re = (JSONArray) response;
        // The enter button is both enabled and made clickable, so it accepts taps again.
        RegisterUsernameDialog.getEnterButton(owner).setEnabled(true);
        RegisterUsernameDialog.getEnterButton(owner).setClickable(true);
        owner.dismiss();
        // Default preferences get Count_Enter "1" and isFirst 1, while the username goes to the
        // separate userInformation file that ProfileDialog also reads.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RegisterUsernameDialog.getDialogContext(owner)).edit();
        editor.putString("Count_Enter", "1");
        editor.putInt("isFirst", 1);
        editor.apply();

        //saving username
        SharedPreferences storage = RegisterUsernameDialog.getDialogContext(owner).getSharedPreferences("userInformation", Context.MODE_PRIVATE);
        storage.edit().putString("username", username).apply();

        SuccessDialog successDialog = new SuccessDialog(RegisterUsernameDialog.getDialogContext(owner));
        successDialog.show();
        successDialog.successText.setText("نام کاربری و خرید شما با موفقیت ثبت شد.");
        owner.dismiss();
    }
}
