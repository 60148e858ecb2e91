/*
 * Volley error callback that drops every failure; the ActivityChat argument is not stored.
 */
package app.diet;

import com.my.rejim.ActivityChat;

public class ChatErrorListener implements com.android.volley.Response.ErrorListener {

    public ChatErrorListener(ActivityChat activity) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
