/*
 * Shows the first FAQ entry of a JSON array response as the body of a PrivacyDialog under a fixed
 * title. An empty or malformed response only has its stack trace printed.
 */
package app.diet;

import com.my.rejim.ActivityDiet;

import app.callbacks.dialogs.PrivacyDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaqResponseListener implements com.android.volley.Response.Listener {

    public final ActivityDiet activity;

    public FaqResponseListener(ActivityDiet activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        JSONArray response = (JSONArray) o;
        try {
            JSONObject res = response.getJSONObject(0);
            String question = res.getString("faq_question");
            PrivacyDialog privacyDialog = new PrivacyDialog(ActivityDiet.getContext(activity));
            privacyDialog.show();
            // Both texts are set after show(), on fields of the dialog instance that was just
            // displayed.
            privacyDialog.titleText.setText("شرایط و ضوابط");
            privacyDialog.bodyText.setText(question);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
