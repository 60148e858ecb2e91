/*
 * Shows a non-cancelable, full-width dialog with a title, a body text and a close button that
 * dismisses it through TextDialogCloseListener.
 */
package app.callbacks.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.my.rejim.R;

public class PlainTextDialog extends Dialog {
    public TextView titleText;
    public TextView plainText;
    public TextView closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_text_plain);
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            // Width matches the screen and height wraps the content, on a transparent window
            // background.
            window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // titleText and plainText stay null until the first show() runs onCreate, so callers must
        // set their text after showing the dialog.
        titleText = findViewById(R.id.title);
        plainText = findViewById(R.id.plain);
        closeButton = findViewById(R.id.txtClose);
        closeButton.setOnClickListener(new TextDialogCloseListener(this));
    }

    public PlainTextDialog(Context context) {
        super(context);
    }
}
