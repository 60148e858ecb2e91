package app.diet;

import com.my.rejim.ActivityChat;

/**
 * Error callback for chat requests that ignores every failure.
 */
public class ChatErrorListener implements c.a.b.s.a_2 {

    public ChatErrorListener(ActivityChat activity) {
    }

    @Override
    public void a(c.a.b.w error) {
    }
}
