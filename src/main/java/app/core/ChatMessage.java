package app.core;

import java.util.Date;

/**
 * Plain holder: every field is stored as given, nulls included.
 */
public class ChatMessage implements chat.models.MessageModel {
    public String title;
    public String subtitle;
    public ChatUser pair;
    public Date date;

    public ChatMessage(String title, String subtitle, ChatUser pair, Date date) {
        this.title = title;
        this.subtitle = subtitle;
        this.pair = pair;
        this.date = date;
    }

    @Override
    public String getId() {
        return title;
    }

    @Override
    public String getText() {
        return subtitle;
    }

    @Override
    public String getUserId() {
        return pair.first;
    }

    @Override
    public Date getCreatedAt() {
        return date;
    }
}
