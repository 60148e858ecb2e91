package app.diet;

import com.my.rejim.ActivityRegisterUserInfo;

/**
 * Error listener that dismisses the progress dialog on any error.
 * Ensures the loading indicator is removed if the registration request fails.
 */
public class DismissDialogErrorHandler implements c.a.b.s.a_2 {

    public final ActivityRegisterUserInfo activity;

    public DismissDialogErrorHandler(ActivityRegisterUserInfo activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.b.w error) {
        ActivityRegisterUserInfo.getProgressDialog(activity).dismiss();
    }
}
