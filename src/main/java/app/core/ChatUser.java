package app.core;

import com.stfalcon.chatkit.commons.models.IUser;

public class ChatUser implements IUser {
    public String id;

    /**
     * Stores id, and friendUsername as second; name is not kept.
     */
    public ChatUser(String id, String name, String friendUsername) {
        this.id = id;
        this.second = friendUsername;
    }

    public String second;

    @Override
    public String getId() {
        return id;
    }
}
