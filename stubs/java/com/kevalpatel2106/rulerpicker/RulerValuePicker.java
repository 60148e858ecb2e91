// Stand-in for RulerValuePicker (com.kevalpatel2106.rulerpicker.RulerValuePicker): a ruler of whole
// values (0 and up) that is dragged sideways under a fixed centre mark; the value under the mark is
// the picked one and goes to the listener.
package com.kevalpatel2106.rulerpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RulerValuePicker extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float spacing = 10 * getResources().getDisplayMetrics().density;
    private RulerValuePickerListener listener;
    private int value;
    private int dragValue;
    private float dragX;

    public RulerValuePicker(Context context) {
        super(context);
    }

    public RulerValuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Selects the value and tells the listener. */
    public void selectValue(int value) {
        this.value = Math.max(0, value);
        invalidate();
        if (listener != null) {
            listener.onValueChange(this.value);
        }
    }

    public void setValuePickerListener(RulerValuePickerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragX = event.getX();
            dragValue = value;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int moved = Math.max(0, dragValue + Math.round((dragX - event.getX()) / spacing));
            if (moved != value) {
                value = moved;
                invalidate();
                if (listener != null) {
                    listener.onIntermediateValueChange(value);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            selectValue(value);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        float height = getHeight();
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(height / 5);
        int half = (int) (centre / spacing) + 1;
        for (int v = Math.max(0, value - half); v <= value + half; v++) {
            float x = centre + (v - value) * spacing;
            float tick = v % 10 == 0 ? height / 2 : v % 5 == 0 ? height / 3 : height / 5;
            canvas.drawLine(x, 0, x, tick, paint);
            if (v % 10 == 0) {
                canvas.drawText(String.valueOf(v), x, height * 0.8f, paint);
            }
        }
        paint.setColor(Color.RED);
        paint.setStrokeWidth(spacing / 4);
        canvas.drawLine(centre, 0, centre, height * 0.6f, paint);
        paint.setStrokeWidth(0);
    }
}
