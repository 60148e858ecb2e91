// Stand-in for ChatKit's MessagesListAdapter (com.stfalcon.chatkit.messages.MessagesListAdapter):
// holds the messages oldest first and shows each one's text and time, the sender's own messages on
// the right and the others on the left.
package com.stfalcon.chatkit.messages;

import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessagesListAdapter<M extends IMessage> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String senderId;
    private final List<M> messages = new ArrayList<>();
    private RecyclerView list;

    /**
     * Takes only the sender id; the library's constructor also takes an ImageLoader.
     */
    public MessagesListAdapter(String senderId) {
        this.senderId = senderId;
    }

    /** Adds a page of older messages above the shown ones; reverse: the page is given newest first. */
    public void addToEnd(List<M> page, boolean reverse) {
        List<M> older = new ArrayList<>(page);
        if (reverse) {
            Collections.reverse(older);
        }
        messages.addAll(0, older);
        notifyItemRangeInserted(0, older.size());
    }

    /** Adds one newest message at the bottom; scroll: scrolls the list to it. */
    public void addToStart(M message, boolean scroll) {
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
        if (scroll && list != null) {
            list.scrollToPosition(messages.size() - 1);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        list = recyclerView;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        M message = messages.get(position);
        TextView view = (TextView) holder.itemView;
        // No day headers go between messages, unlike the library, which adds them by default.
        view.setText(message.getText() + "\n" + DateFormat.format("HH:mm", message.getCreatedAt()));
        view.setGravity(senderId.equals(message.getUser().getId()) ? Gravity.RIGHT : Gravity.LEFT);
    }
}
