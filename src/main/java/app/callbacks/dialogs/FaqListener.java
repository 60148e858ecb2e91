/*
 * Takes the faq_question text from the first object of the response array and shows it in a new
 * PrivacyDialog under a fixed Persian title. A malformed or empty response is only printed.
 */
package app.callbacks.dialogs;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaqListener implements Response.Listener {
    public final FirstEntryDialog dialog;

    @Override
    public void onResponse(Object response) {
        JSONArray test_json = (JSONArray) response;
        try {
            JSONObject jsonObject = test_json.getJSONObject(0);
            String question = jsonObject.getString("faq_question");
            // Built with the FirstEntryDialog's context; this listener does not close the
            // FirstEntryDialog.
            PrivacyDialog privacyDialog = new PrivacyDialog(FirstEntryDialog.contextOf(dialog));
            privacyDialog.show();
            privacyDialog.titleText.setText("شرایط و ضوابط");
            privacyDialog.bodyText.setText(question);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public FaqListener(FirstEntryDialog dialog) {
        this.dialog = dialog;
    }
}
