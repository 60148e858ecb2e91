/*
 * Shows a first-launch dialog that asks whether the user already has an account and runs the
 * sign-in steps from it. onCreate inflates the layout, stores the views in public fields and
 * routes every button to onClick. onClick then slides in the username form, closes the dialog,
 * sends the username check, or requests the privacy text. The network replies go to separate
 * listener classes that receive this dialog and read the constructor's context through contextOf.
 */
package app.callbacks.dialogs;

import app.util.Connectivity;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.rejim.R;

import common.net.request.util.RequestHelper;

/**
 * Acts as its own click listener: onCreate registers this instance on all five buttons, and each
 * case in onClick matches one of their view ids.
 */
public class FirstEntryDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public TextView yesRegisterButton, noRegisterButton, backButton, enterButton, privacyLinkView, usernameField;
    public LinearLayout usernameLayout;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes_register:
                // Slide the username form in from the left
                TranslateAnimation let = new TranslateAnimation(-usernameLayout.getWidth(), 0, 0, 0);
                // The slide lasts half a second, and the start offset is the form's width at click
                // time, so the form begins fully off-screen to the left.
                let.setDuration(500);
                usernameLayout.startAnimation(let);
                // SlideEndListener gets this dialog and the form, and receives the slide's
                // animation callbacks.
                Animation.AnimationListener animationListenerYes = new SlideEndListener(FirstEntryDialog.this, usernameLayout);
                let.setAnimationListener(animationListenerYes);
                break;
            case R.id.btn_no_register:
            // Declining registration and the back button both just close the dialog.
            case R.id.btnBack:
                dismiss();
                break;
            case R.id.btnEnter:
                String the_user = usernameField.getText().toString();
                // The typed name is percent-encoded before it is appended, so spaces or non-ASCII
                // letters reach the server as one valid query value.
                String userURL = RequestHelper.buildUrl("https://service.example/Checkuser.php?username=",
                        Uri.encode(the_user));
                // A GET is sent with a null body; the reply goes to UserCheckListener, and
                // failures go to ConnectionErrorListener.
                com.android.volley.toolbox.JsonArrayRequest userCheckRequest = new com.android.volley.toolbox.JsonArrayRequest(com.android.volley.Request.Method.GET,
                        userURL,
                        null,
                        new UserCheckListener(FirstEntryDialog.this, the_user),
                        new ConnectionErrorListener(FirstEntryDialog.this));
                RequestHelper.addRequest(context, userCheckRequest);
                break;
            case R.id.privacyLink:
                // The privacy request is queued only when online; otherwise an error dialog
                // appears and nothing is sent. Its reply goes to FaqListener, and failures go to
                // EmptyErrorListener.
                if (Connectivity.isOnline(context)) {
                    com.android.volley.toolbox.JsonArrayRequest faq_request = new com.android.volley.toolbox.JsonArrayRequest("https://service.example/zavabet.php",
                            new FaqListener(FirstEntryDialog.this),
                            new EmptyErrorListener(FirstEntryDialog.this));
                    RequestHelper.addRequest(context, faq_request);
                } else {
                    ErrorDialog errorDialog = new ErrorDialog(context);
                    errorDialog.show();
                    errorDialog.errorText.setText("لطفا اتصال اینترنت را بررسی و مجدد تلاش نمایید.");
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_first_entry);
        // Not cancelable, so the back key and outside touches cannot close it; only its own
        // buttons can.
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        } else {
            // With no window, the dialog closes itself straight away.
            dismiss();
        }

        yesRegisterButton = findViewById(R.id.btn_yes_register);
        noRegisterButton = findViewById(R.id.btn_no_register);
        backButton = findViewById(R.id.btnBack);
        enterButton = findViewById(R.id.btnEnter);
        privacyLinkView = findViewById(R.id.privacyLink);
        usernameLayout = findViewById(R.id.username_layout);
        LinearLayout linearFirst = findViewById(R.id.linearFirst);
        usernameField = findViewById(R.id.txtUsername);

        noRegisterButton.setOnClickListener(this);
        yesRegisterButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        enterButton.setOnClickListener(this);
        privacyLinkView.setOnClickListener(this);

    }


    public FirstEntryDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Static accessor the listener classes use to reach the context passed to the constructor.
     */
    public static Context contextOf(FirstEntryDialog dialog) {
        return dialog.context;
    }

}
