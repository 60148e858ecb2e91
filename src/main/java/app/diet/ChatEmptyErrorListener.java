package app.diet;

import com.my.rejim.ActivityChat;

/**
 * Error listener for chat requests that deliberately does nothing on failure.
 */
public class ChatEmptyErrorListener implements c.a.b.s.a_2 {
    public ChatEmptyErrorListener(ActivityChat chat) {
    }

    @Override
    public void a(c.a.b.w error) {
    }
}
