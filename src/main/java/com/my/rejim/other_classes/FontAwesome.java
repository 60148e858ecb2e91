/*
 * TextView that uses the typeface FontLoader loads from FontLoader.fontPath. Each of the three
 * standard view constructors applies it, so the view gets that font whether it is built in code or
 * inflated from a layout.
 */
package com.my.rejim.other_classes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.core.FontLoader;

/**
 * Text icon view (the buy icon) drawn with the app's font.
 */
public class FontAwesome extends TextView {

    public FontAwesome(Context context) {
        super(context);
        setTypeface(FontLoader.loadTypeface(context, FontLoader.fontPath));
    }

    public FontAwesome(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontLoader.loadTypeface(context, FontLoader.fontPath));
    }

    public FontAwesome(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(FontLoader.loadTypeface(context, FontLoader.fontPath));
    }
}
