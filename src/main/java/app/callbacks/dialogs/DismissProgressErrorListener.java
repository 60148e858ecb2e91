package app.callbacks.dialogs;

import android.app.ProgressDialog;

public class DismissProgressErrorListener implements c.a.b.s.a_2 {

    /**
     * ProgressDialog که هنگام شروع اتصال به سرویس، ساخته شده و باید بسته شود
     */
    public final ProgressDialog progressDialog;

    @Override
    public void a(c.a.b.w errorResponse) {

        progressDialog.dismiss();

    }

    public DismissProgressErrorListener(ProfileDialog profileDialog, ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }
}
