/*
 * Volley success callback that discards the response; the fragment argument is unused.
 */
package app.diet;

public class NoopResponseListener implements com.android.volley.Response.Listener {

    public NoopResponseListener(DietTypeFragment owner) {
    }

    @Override
    public void onResponse(Object response) {
    }

}
