package app.diet;

import android.widget.Toast;

import com.my.rejim.ActivityNewWeight;

/**
 * Error listener that displays a toast message when an error occurs
 * on the weight screen.
 */
public class ShowErrorToastHandler implements com.android.volley.Response.ErrorListener {

    public final ActivityNewWeight activity;

    public ShowErrorToastHandler(ActivityNewWeight activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Shows a fixed message whatever the error was.
        Toast.makeText(ActivityNewWeight.getContext(activity), "خطا!", Toast.LENGTH_LONG).show();
    }
}
