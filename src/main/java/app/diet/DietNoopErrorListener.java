/*
 * Volley error callback that ignores every failure; the ActivityDiet argument is accepted but not
 * stored.
 */
package app.diet;

import com.my.rejim.ActivityDiet;

public class DietNoopErrorListener implements com.android.volley.Response.ErrorListener {

    public DietNoopErrorListener(ActivityDiet activity) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
