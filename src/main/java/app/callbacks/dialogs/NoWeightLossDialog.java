/*
 * Shows a dialog offering to switch the user to a lighter diet when their weight has not dropped.
 * The no-loss button sends a GET to the diet-update endpoint with the stored token. The reply goes
 * to DietSuccessListener, which closes this dialog and shows a success message, and failures go to
 * DietErrorListener. The close button just dismisses.
 */
package app.callbacks.dialogs;

import app.util.Connectivity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.my.rejim.R;

import app.core.RequestQueueHolder;

public class NoWeightLossDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public TextView successText, noLossButton, closeButton;

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id; both are registered with this instance in onCreate.
        switch (v.getId()) {
            case R.id.btnClose:
                dismiss();
                break;
            case R.id.btnNoLossWeight:
                // The request is sent only when online; otherwise an error dialog appears and this
                // dialog stays open.
                if (Connectivity.isOnline(context)) {
                    String url = "https://service.example/updateDiet.php?token=";
                    SharedPreferences sh = context.getSharedPreferences("userInformation", Context.MODE_PRIVATE);
                    // The token is read from the userInformation preferences as a long; if none is
                    // stored, the default 0 is appended instead.
                    long token = sh.getLong("token", 0);
                    url += token;
                    // The reply body is received as a string, and DietSuccessListener handles any
                    // success the same way.
                    com.android.volley.toolbox.StringRequest updateDietRequest = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.GET, url,
                            new DietSuccessListener(NoWeightLossDialog.this),
                            new DietErrorListener(NoWeightLossDialog.this));
                    // Queued through the shared RequestQueueHolder instance that is built from
                    // this context.
                    RequestQueueHolder.getInstance(context).getRequestQueue().add(updateDietRequest);
                } else {
                    ErrorDialog errorDialog = new ErrorDialog(context);
                    errorDialog.show();
                    errorDialog.errorText.setText("لطفا اتصال اینترنت را بررسی و مجددا تلاش نمایید.");
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_no_weight_loss);
        // Not cancelable, so only the two buttons can close it.
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        } else {
            // With no window, the dialog closes itself straight away.
            dismiss();
        }

        successText = findViewById(R.id.txtSuccess);
        noLossButton = findViewById(R.id.btnNoLossWeight);
        closeButton = findViewById(R.id.btnClose);

        noLossButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public NoWeightLossDialog(Context context) {
        super(context);
        this.context = context;
    }
}
