// Stand-in for StepperIndicator (com.badoualy.stepperindicator.StepperIndicator): a row of step
// circles on a line that follows a ViewPager; steps up to the pager's page are filled.
package com.badoualy.stepperindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class StepperIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int steps;
    private int current;

    public StepperIndicator(Context context) {
        super(context);
    }

    public StepperIndicator(Context context, AttributeSet attrs) {
        // The attributes go only to View here. The library's own constructor also reads its styled
        // attributes, such as colors and sizes, which this stub ignores.
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager, int stepCount) {
        steps = stepCount;
        current = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (steps == 0) {
            return;
        }
        float part = getWidth() / (float) steps;
        float y = getHeight() / 2f;
        float radius = Math.min(part, getHeight()) / 4;
        paint.setColor(Color.GRAY);
        canvas.drawLine(part / 2, y, getWidth() - part / 2, y, paint);
        for (int k = 0; k < steps; k++) {
            paint.setColor(k <= current ? Color.rgb(0, 150, 136) : Color.LTGRAY);
            canvas.drawCircle(part * (k + 0.5f), y, radius, paint);
        }
    }
}
