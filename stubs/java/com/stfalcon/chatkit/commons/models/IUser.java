// Stand-in for ChatKit's user interface (com.stfalcon.chatkit.commons.models.IUser): the sender's id.
package com.stfalcon.chatkit.commons.models;

public interface IUser {
    String getId();
}
