/*
 * Empty Volley error callback; the activity passed in is dropped, and failed requests go
 * unreported.
 */
package app.diet;

import com.my.rejim.ActivityMain;

public class SilentErrorListenerTwo implements com.android.volley.Response.ErrorListener {

    public SilentErrorListenerTwo(ActivityMain activity) {

    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError errorResponse) {

    }
}
