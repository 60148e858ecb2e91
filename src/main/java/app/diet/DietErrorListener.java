/*
 * Volley error callback for ActivityDiet that answers any request failure with the same long
 * "Error" toast; the error's cause is not read, and the toast uses the context obtained through
 * the activity.
 */
package app.diet;

import android.widget.Toast;

import com.my.rejim.ActivityDiet;

public class DietErrorListener implements com.android.volley.Response.ErrorListener {

    public final ActivityDiet activity;

    public DietErrorListener(ActivityDiet activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(ActivityDiet.getContext(activity),"Error", Toast.LENGTH_LONG).show();

    }
}
