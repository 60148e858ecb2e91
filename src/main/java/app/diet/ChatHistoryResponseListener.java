/*
 * Turns each chat poll reply into ChatMessage items, using a poll counter held by ActivityChat and
 * a message count stored under "json_length" in the "Message_Json" preferences. When the counter
 * is 1, the whole "data" array is collected into chat.chatMessages and handed to the adapter in
 * one call. Every later reply is checked against the stored count. Each element's "reply" field
 * picks the sender: "0" maps to the local user and any other value to the advisor. A JSONException
 * is printed and the rest of that reply is dropped.
 */
package app.diet;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.ChatMessage;

import com.my.rejim.ActivityChat;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles chat polling replies: the first poll loads the full history, and later polls add the
 * messages that are new since the last one.
 */
public class ChatHistoryResponseListener implements com.android.volley.Response.Listener {
    public final ActivityChat chat;

    public ChatHistoryResponseListener(ActivityChat chat) {
        this.chat = chat;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject responseObject = (JSONObject) response;
        // This runs before either branch, so the list's child views are cleared on every reply,
        // including replies that add nothing.
        ActivityChat.getMessagesList(chat).removeAllViews();

        // first poll loads the whole history, later polls append the messages past the stored count
        if (ActivityChat.getPollCount(chat) == 1) {
            try {
                // The counter moves to 2 before parsing, so even if this reply fails to parse, the
                // next reply takes the incremental branch.
                ActivityChat.setPollCount(chat, 2);
                JSONArray jsonArray = responseObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String chatId = jsonObject.getString("chat_id");
                    // chat_time must be a string of digits, and its value is used as epoch
                    // milliseconds for the message Date.
                    long date = Long.parseLong(jsonObject.getString("chat_time"));

                    long now = System.currentTimeMillis();

                    String text = jsonObject.getString("text");

                    ChatMessage item;
                    if (jsonObject.getString("reply").equals("0")) {
                        item = new ChatMessage(chatId, text, ActivityChat
                                .getYouUser(chat), new Date(date));
                    } else {
                        item = new ChatMessage(chatId, text, ActivityChat
                                .getAdvisorUser(chat), new Date(date));
                    }

                    // The activity's chatMessages list is appended to, not replaced, and the whole
                    // list goes to the adapter after the loop.
                    chat.chatMessages.add(item);
                }
                // the length seen here is what later polls compare against
                chat.getSharedPreferences("Message_Json", Context.MODE_PRIVATE).edit().putInt("json_length", jsonArray.length()).apply();

                ActivityChat.getMessagesAdapter(this.chat).addToEnd(this.chat.chatMessages, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            SharedPreferences prefs = this.chat.getSharedPreferences("Message_Json", Context.MODE_PRIVATE);
            int predictedJSONLength = prefs.getInt("json_length", 0);

            try {
                JSONArray jsonArray = responseObject.getJSONArray("data");

                // A stored count of 0, whether unset or saved from an empty first history, skips
                // the update even when the reply now holds messages.
                if (predictedJSONLength != 0) {
                    // Only a longer array counts as new; each element past the known length is
                    // added, oldest first.
                    if(predictedJSONLength < jsonArray.length()) {
                        SharedPreferences.Editor editor = prefs.edit();
                        // The new count is saved before the loop, so a parse error partway through
                        // still marks those elements as seen. Example: stored 3 and a reply of 5
                        // elements adds indices 3 and 4 and stores 5.
                        editor.putInt("json_length", jsonArray.length());
                        editor.apply();

                        for (int i = predictedJSONLength; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String chatId = jsonObject.getString("chat_id");
                            long date = Long.parseLong(jsonObject.getString("chat_time"));

                            long now = System.currentTimeMillis();

                            String text = jsonObject.getString("text");

                            ChatMessage l;

                            if (jsonObject.getString("reply").equals("0")) {
                                l = new ChatMessage(chatId, text, ActivityChat
                                        .getYouUser(chat), new Date(date));
                            } else {
                                l = new ChatMessage(chatId, text, ActivityChat
                                        .getAdvisorUser(chat), new Date(date));
                            }

                            // Unlike the first poll, new messages reach the adapter one at a time
                            // through addToStart.
                            ActivityChat.getMessagesAdapter(chat).addToStart(l, true);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
