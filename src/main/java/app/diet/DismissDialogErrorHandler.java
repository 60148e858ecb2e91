package app.diet;

import com.my.rejim.ActivityRegisterUserInfo;

/**
 * Error listener that dismisses the progress dialog on any error.
 * Ensures the loading indicator is removed if the registration request fails.
 */
public class DismissDialogErrorHandler implements com.android.volley.Response.ErrorListener {

    public final ActivityRegisterUserInfo activity;

    public DismissDialogErrorHandler(ActivityRegisterUserInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        ActivityRegisterUserInfo.getProgressDialog(activity).dismiss();
    }
}
