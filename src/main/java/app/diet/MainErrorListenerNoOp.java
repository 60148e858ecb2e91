/*
 * Empty Volley error handler: a failed request produces no visible effect, and the constructor
 * discards its activity argument.
 */
package app.diet;

import com.my.rejim.ActivityMain;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

public class MainErrorListenerNoOp implements ErrorListener {
    public MainErrorListenerNoOp(ActivityMain mainActivity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
