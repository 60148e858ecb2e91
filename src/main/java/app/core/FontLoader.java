/*
 * Builds a Typeface from a file in the app's assets. fontPath holds a shared default path,
 * fonts/vazir.ttf, that callers can pass in.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;

public class FontLoader {
    public static String fontPath = "fonts/vazir.ttf";

    public static Typeface loadTypeface(Context context,String fontPath){
        return Typeface.createFromAsset(context.getAssets(), fontPath);
    }
}
