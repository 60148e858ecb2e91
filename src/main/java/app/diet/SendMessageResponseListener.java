/*
 * Volley success callback after a chat message is sent. It ignores the reply body and builds a
 * ChatMessage from the sent text, using the chat's user message state as its id and the current
 * time as its date. It stores that as the current message, adds it to the start of the list, then
 * calls identityInt with 1.
 */
package app.diet;

import app.core.ChatMessage;

import com.my.rejim.ActivityChat;

import java.util.Date;

import org.json.JSONObject;

public class SendMessageResponseListener implements com.android.volley.Response.Listener {
    public final ActivityChat chat;
    public final CharSequence text;

    public SendMessageResponseListener(ActivityChat chat, CharSequence text) {
        this.chat = chat;
        this.text = text;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        ActivityChat.setCurrentMessage(this.chat, new ChatMessage(String.valueOf(ActivityChat.getUserMessageState(chat)), text.toString(),
                ActivityChat.getYouUser(chat), new Date(System.currentTimeMillis())));

        ActivityChat.getMessagesAdapter(chat).addToStart(ActivityChat.getCurrentMessage(chat), true);

        ActivityChat.identityInt(this.chat, 1);

    }
}
