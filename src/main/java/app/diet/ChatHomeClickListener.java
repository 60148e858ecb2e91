/*
 * Click handler that leaves the chat screen: it starts ActivityMain from the chat's context, then
 * finishes the chat activity so it is not kept behind.
 */
package app.diet;

import android.content.Intent;
import android.view.View;

import com.my.rejim.ActivityChat;
import com.my.rejim.ActivityMain;

public class ChatHomeClickListener implements View.OnClickListener {
    public final ActivityChat chat;

    public ChatHomeClickListener(ActivityChat chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(ActivityChat.getContext(chat), ActivityMain.class);
        chat.startActivity(intent);
        chat.finish();
    }
}
