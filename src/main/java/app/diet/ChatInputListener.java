package app.diet;

import com.my.rejim.ActivityChat;
import com.stfalcon.chatkit.messages.MessageInput;

/**
 * Holds the chat activity for message input callbacks.
 */
public class ChatInputListener implements MessageInput.b_2 {
    public final ActivityChat chat;

    public ChatInputListener(ActivityChat chat) {
        this.chat = chat;
    }

    @Override
    public boolean a(CharSequence input) {
        ActivityChat.sendChatMessage(chat, input.toString(), input);
        return true;
    }
}
