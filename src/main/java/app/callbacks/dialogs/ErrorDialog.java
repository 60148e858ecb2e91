/*
 * Shows a non-cancelable message dialog on a transparent window background. Callers fill in its
 * text, and its close button dismisses it.
 */
package app.callbacks.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.my.rejim.R;

public class ErrorDialog extends Dialog {
    public TextView errorText;
    public TextView closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_error);
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // errorText exists only after onCreate, which the first show() triggers, so callers must
        // call show() before setText, as the listeners here do.
        errorText = findViewById(R.id.txtError);
        closeButton = findViewById(R.id.btnClose);
        closeButton.setOnClickListener(new ErrorDialogCloseListener(this));
    }

    public ErrorDialog(Context context) {
        super(context);
    }
}
