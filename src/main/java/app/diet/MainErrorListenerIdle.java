/*
 * Volley error handler for the main screen that ignores every error; the activity passed to the
 * constructor is not stored.
 */
package app.diet;

import com.my.rejim.ActivityMain;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

public class MainErrorListenerIdle implements ErrorListener {
    public MainErrorListenerIdle(ActivityMain mainActivity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
