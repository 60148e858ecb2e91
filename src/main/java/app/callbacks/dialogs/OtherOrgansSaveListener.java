/*
 * Success callback for the measurements save request. It ends the pending state, closes the
 * dialog, and then stores the three values that were sent into the userInformation preferences, so
 * they are kept locally only after the server has answered.
 */
package app.callbacks.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import org.json.JSONArray;

public class OtherOrgansSaveListener implements com.android.volley.Response.Listener {

    public final OtherOrgansDialog dialog;

    public OtherOrgansSaveListener(OtherOrgansDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        // The reply must be a JSON array, but its contents are not read.
        JSONArray jsonArray = (JSONArray) response;
        OtherOrgansDialog.getSaveText(dialog).setEnabled(true);
        OtherOrgansDialog.getProgressBar(dialog).setVisibility(View.GONE);
        dialog.dismiss();

        // The values are read from the dialog after dismiss; dismissing does not reset the fields.
        SharedPreferences sp = OtherOrgansDialog.getOwnerContext(dialog).getSharedPreferences("userInformation", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("kamar", OtherOrgansDialog.getKamarValue(dialog));
        editor.putInt("chest", OtherOrgansDialog.getChestValue(dialog));
        editor.putInt("lagan", OtherOrgansDialog.getLaganValue(dialog));
        // apply writes the three keys asynchronously in one commit.
        editor.apply();
    }

}
