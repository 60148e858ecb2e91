/*
 * Holds one registration activity, fixed at construction, and on every click calls its goBack no
 * matter which view fired, so one instance can serve several views.
 */
package app.diet;

import android.view.View;

import com.my.rejim.ActivityRegisterUserInfo;

/**
 * Click listener that delegates to {@link ActivityRegisterUserInfo#goBack()}.
 */
public class RegisterBackClickListener implements View.OnClickListener {

    public final ActivityRegisterUserInfo activity;

    public RegisterBackClickListener(ActivityRegisterUserInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
