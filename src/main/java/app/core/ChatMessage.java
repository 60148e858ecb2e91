/*
 * Wraps chat message data for the ChatKit IMessage interface: each getter returns the field set by
 * the constructor, and date is reported as the creation time.
 */
package app.core;

import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.Date;

public class ChatMessage implements IMessage {
    public String id;
    public String text;
    public ChatUser user;
    /**
     * The Date is kept by reference, so later changes to that object show up through getCreatedAt.
     */
    public Date date;

    public ChatMessage(String id, String text, ChatUser user, Date date) {
        this.id = id;
        this.text = text;
        this.user = user;
        this.date = date;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public ChatUser getUser() {
        return user;
    }

    @Override
    public Date getCreatedAt() {
        return date;
    }
}
