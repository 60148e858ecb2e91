// Stand-in for ChatKit's message interface (named chat.models.MessageModel in the files): what the
// messages list adapter reads from a message.
package chat.models;

import java.util.Date;

public interface MessageModel {
    String getId();

    String getText();

    /** Id of the sender; the adapter shows the messages of its own sender id on the other side. */
    String getUserId();

    Date getCreatedAt();
}
