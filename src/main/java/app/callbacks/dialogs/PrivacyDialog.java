/*
 * Shows a full-width dialog with a title, a body and a close text, where the close text dismisses
 * it through CloseClickListener. It is not cancelable, so that text is the only way to close it.
 * The title and body views are public fields, and this class puts no text in them.
 */
package app.callbacks.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.my.rejim.R;

public class PrivacyDialog extends Dialog {

    public TextView titleText, bodyText, closeText;

    public PrivacyDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_privacy);
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            // Stretches the dialog to the full screen width, and its height follows the content.
            window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        titleText = findViewById(R.id.title);
        bodyText = findViewById(R.id.plain);
        closeText = findViewById(R.id.txtClose);

        closeText.setOnClickListener(new CloseClickListener(PrivacyDialog.this));
    }
}
