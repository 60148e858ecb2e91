// Stand-in for ChatKit's message interface (com.stfalcon.chatkit.commons.models.IMessage): what the
// messages list adapter reads from a message.
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

public interface IMessage {
    String getId();

    String getText();

    /** The sender; the adapter shows the messages of its own sender id on the other side. */
    IUser getUser();

    Date getCreatedAt();
}
