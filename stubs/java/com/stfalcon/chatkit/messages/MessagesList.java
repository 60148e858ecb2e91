// Stand-in for ChatKit's MessagesList (com.stfalcon.chatkit.messages.MessagesList): a vertical
// list of messages that starts at its newest (last) item.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MessagesList extends RecyclerView {
    public MessagesList(Context context) {
        this(context, null);
    }

    public MessagesList(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayoutManager layout = new LinearLayoutManager(context);
        layout.setStackFromEnd(true);
        setLayoutManager(layout);
    }
}
