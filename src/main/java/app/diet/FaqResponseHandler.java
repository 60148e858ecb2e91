/*
 * Volley success callback that takes the faq_question text of the first response object and shows
 * it as the body of a PrivacyDialog titled with terms and conditions.
 */
package app.diet;

import com.my.rejim.ActivityMain;

import org.json.JSONArray;
import org.json.JSONException;

import app.callbacks.dialogs.PrivacyDialog;

public class FaqResponseHandler implements com.android.volley.Response.Listener {

    public final ActivityMain activity;

    public FaqResponseHandler(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String answer;
        JSONArray re = (JSONArray) response;
        try {
            // An empty array or a missing key throws JSONException, which is printed, and no
            // dialog appears.
            answer = re.getJSONObject(0).getString("faq_question");
            PrivacyDialog dialog = new PrivacyDialog(ActivityMain.getContext(activity));
            dialog.show();
            dialog.titleText.setText("شرایط و ضوابط");
            dialog.bodyText.setText(answer);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
