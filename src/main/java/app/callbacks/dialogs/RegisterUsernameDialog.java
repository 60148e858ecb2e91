/*
 * Asks the user for a username, checks it with the server, and offers a static call that starts a
 * payment for it. Clicking enter rejects names shorter than eight characters after trimming.
 * Otherwise it disables the button and sends a username check, whose result goes to
 * UsernameCheckHandler or NetworkErrorListener. requestPayment sends the stored token, the payment
 * type and the username; its failure path, PaymentErrorListener, re-enables the button. The static
 * getters let those listeners reach the dialog's context and button.
 */
package app.callbacks.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;

import com.my.rejim.R;

public class RegisterUsernameDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public TextView enterButton;
    public TextView usernameField;

    public RegisterUsernameDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_register_username);
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        } else {
            dismiss();
        }
        enterButton = findViewById(R.id.btnEnter);
        usernameField = findViewById(R.id.txtUsername);
        enterButton.setOnClickListener(this);
    }

    public static void requestPayment(RegisterUsernameDialog dialog, final String username, int paymentType) {
        // A missing token is sent as 0, and the username is percent-encoded so spaces or symbols
        // cannot break the query string.
        String url = "https://service.example/payment.php?token=" + dialog.context.getSharedPreferences("userInformation", Context.MODE_PRIVATE).getLong("token", 0) + "&payment_type=" + paymentType + "&username=" + Uri.encode(username);
        JsonArrayRequest paymentRequest = new JsonArrayRequest(Request.Method.GET, url, null, new RegistrationSuccessHandler(dialog, username), new PaymentErrorListener(dialog));
        common.net.request.util.RequestHelper.addRequest(dialog.context, paymentRequest);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btnEnter) {
            final String username = usernameField.getText().toString();
            // The trimmed length is checked, but the untrimmed text is sent. For example, "
            // abcdefg " trims to 7 characters and is rejected, while "abcdefgh" passes.
            if (username.trim().length() < 8) {
                ErrorDialog errorDialog = new ErrorDialog(context);
                errorDialog.show();
                errorDialog.errorText.setText("نام کاربری باید حداقل شامل 8 حرف باشد");
                return;
            }
            // Disabled so repeated taps cannot queue duplicate checks while one request is in
            // flight.
            enterButton.setEnabled(false);
            enterButton.setClickable(false);
            String url = "https://service.example/Checkuser.php?username=" + Uri.encode(username);
            JsonArrayRequest usernameCheckRequest = new JsonArrayRequest(Request.Method.GET, url, null, new UsernameCheckHandler(this, username), new NetworkErrorListener(this));
            common.net.request.util.RequestHelper.addRequest(context, usernameCheckRequest);
        }
    }

    public static Context getDialogContext(RegisterUsernameDialog dialog) {
        return dialog.context;
    }

    public static TextView getEnterButton(RegisterUsernameDialog dialog) {
        return dialog.enterButton;
    }
}
