/*
 * Timer task that asks ActivityChat to load the chat's messages on each run, on the timer's own
 * thread.
 */
package app.diet;

import com.my.rejim.ActivityChat;

import java.util.TimerTask;

public class ChatRefreshTask extends TimerTask {
    public final ActivityChat chat;

    public ChatRefreshTask(ActivityChat chat) {
        super();
        this.chat = chat;
    }

    @Override
    public void run() {
        ActivityChat.loadMessages(this.chat);
    }
}
