/*
 * Shows a non-cancelable success message whose text callers set after show(). Its close button
 * dismisses it.
 */
package app.callbacks.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.my.rejim.R;

public class SuccessDialog extends Dialog {
    public TextView successText;
    public TextView closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_success);
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        } else {
            dismiss();
        }
        successText = findViewById(R.id.txtSuccess);
        // The close button uses the btnNoLossWeight id inside the success layout and is wired to
        // SuccessCloseListener.
        closeButton = findViewById(R.id.btnNoLossWeight);
        closeButton.setOnClickListener(new SuccessCloseListener(this));
    }

    public SuccessDialog(Context context) {
        super(context);
    }
}
