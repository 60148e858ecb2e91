/*
 * Handles a failed sample-diet request by showing a long Error toast in the SampleRejimDialog's
 * context; the Volley error details are not used.
 */
package app.callbacks.dialogs;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DietDayErrorListener implements Response.ErrorListener {
    public final SampleRejimDialog dialog;

    public DietDayErrorListener(SampleRejimDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(SampleRejimDialog.getDialogContext(dialog), "Error", Toast.LENGTH_LONG).show();
    }
}
