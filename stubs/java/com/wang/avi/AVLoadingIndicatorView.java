// Stand-in for AVLoadingIndicatorView (com.wang.avi.AVLoadingIndicatorView): three pulsing dots,
// shown with show() and hidden with hide().
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float part = getWidth() / 3f;
        float max = Math.min(part, getHeight()) / 2;
        long time = SystemClock.uptimeMillis();
        paint.setColor(Color.GRAY);
        for (int k = 0; k < 3; k++) {
            float phase = (float) Math.sin((time / 150.0) - k);
            canvas.drawCircle(part * (k + 0.5f), getHeight() / 2f, max * (0.6f + 0.4f * phase), paint);
        }
        postInvalidateOnAnimation();
    }
}
