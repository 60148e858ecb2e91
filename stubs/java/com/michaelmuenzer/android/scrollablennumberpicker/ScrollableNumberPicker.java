// Stand-in for ScrollableNumberPicker (com.michaelmuenzer.android.scrollablennumberpicker): a value
// between a minus and a plus button; each press changes it by one and tells the listener.
package com.michaelmuenzer.android.scrollablennumberpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.rejim.R;

public class ScrollableNumberPicker extends LinearLayout {
    private final TextView text;
    private int value;
    private ScrollableNumberPickerListener listener;

    public ScrollableNumberPicker(Context context) {
        this(context, null);
    }

    public ScrollableNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        Button minus = new Button(context);
        minus.setText("-");
        minus.setOnClickListener(v -> change(-1));
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(v -> change(1));
        addView(minus);
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(plus);
        // the layout may give the starting value (snp_value)
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.ScrollableNumberPicker);
        setValue(values.getInt(R.styleable.ScrollableNumberPicker_snp_value, 0));
        values.recycle();
    }

    /** Shows the value; a value set in code is not reported to the listener. */
    public void setValue(int value) {
        this.value = value;
        text.setText(String.valueOf(value));
    }

    public void setListener(ScrollableNumberPickerListener listener) {
        this.listener = listener;
    }

    private void change(int by) {
        setValue(value + by);
        if (listener != null) {
            listener.onNumberPicked(value);
        }
    }
}
