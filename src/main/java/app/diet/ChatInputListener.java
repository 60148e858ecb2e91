/*
 * Submit callback for the ChatKit message input that passes the typed text, both as a String and
 * as the original CharSequence, to ActivityChat.sendChatMessage.
 */
package app.diet;

import com.my.rejim.ActivityChat;
import com.stfalcon.chatkit.messages.MessageInput;

public class ChatInputListener implements MessageInput.InputListener {
    public final ActivityChat chat;

    public ChatInputListener(ActivityChat chat) {
        this.chat = chat;
    }

    @Override
    public boolean onSubmit(CharSequence input) {
        ActivityChat.sendChatMessage(chat, input.toString(), input);
        return true;
    }
}
