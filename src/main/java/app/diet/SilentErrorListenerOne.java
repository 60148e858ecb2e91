/*
 * Empty Volley error callback; the activity argument is not stored, and a failed request changes
 * nothing on screen.
 */
package app.diet;

import com.my.rejim.ActivityMain;

// Ignores request errors.
public class SilentErrorListenerOne implements com.android.volley.Response.ErrorListener {

    public SilentErrorListenerOne(ActivityMain activity) {

    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError errorResponse) {

    }
}
