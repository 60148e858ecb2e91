/*
 * Volley error callback that ignores every failure; the DietTypeFragment argument is not stored.
 */
package app.diet;

public class NoopErrorListener implements com.android.volley.Response.ErrorListener {

    public NoopErrorListener(DietTypeFragment owner) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
