package app.core;

public class ChatUser {
    public String first;

    /**
     * Stores first, and friendUsername as second; doctorImageAddress is not kept.
     */
    public ChatUser(String first, String doctorImageAddress, String friendUsername) {
        this.first = first;
        this.second = friendUsername;
    }

    public String second;
}
