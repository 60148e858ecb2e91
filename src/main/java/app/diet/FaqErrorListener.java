/*
 * Volley error handler for the diet screen. It shows a long "Error" toast and logs the error
 * message; String.valueOf logs "null" when the message is null.
 */
package app.diet;

import android.util.Log;
import android.widget.Toast;

import com.my.rejim.ActivityDiet;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

public class FaqErrorListener implements ErrorListener {

    public final ActivityDiet diet;

    public FaqErrorListener(ActivityDiet diet) {
        this.diet = diet;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        Toast.makeText(ActivityDiet.getContext(diet), "Error", Toast.LENGTH_LONG).show();
        Log.i("eddddggg", String.valueOf(error.getMessage()));
    }
}
