// Stand-in for ChatKit's MessageInput (com.stfalcon.chatkit.messages.MessageInput, nested
// InputListener): a text field and a send button that hands the typed text to the listener.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class MessageInput extends LinearLayout {
    public interface InputListener {
        /** Called with the typed text when send is pressed; returning true empties the field. */
        boolean onSubmit(CharSequence input);
    }

    private final EditText field;
    private InputListener listener;

    public MessageInput(Context context) {
        this(context, null);
    }

    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        field = new EditText(context);
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("ارسال");
        send.setOnClickListener(v -> {
            if (listener != null && field.length() > 0 && listener.onSubmit(field.getText().toString())) {
                field.setText("");
            }
        });
        addView(send);
    }

    public void setInputListener(InputListener listener) {
        this.listener = listener;
    }
}
