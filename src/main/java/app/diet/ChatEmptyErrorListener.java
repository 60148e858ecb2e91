/*
 * Volley error callback for chat requests that ignores every failure and stores nothing.
 */
package app.diet;

import com.my.rejim.ActivityChat;

public class ChatEmptyErrorListener implements com.android.volley.Response.ErrorListener {
    public ChatEmptyErrorListener(ActivityChat chat) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
