/*
 * Empty Volley error callback; the constructor keeps no reference, and failures produce no visible
 * effect.
 */
package app.diet;

import com.my.rejim.ActivityMain;

public class SilentErrorListenerThree implements com.android.volley.Response.ErrorListener {

    public SilentErrorListenerThree(ActivityMain activity) {

    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError errorResponse) {

    }
}
