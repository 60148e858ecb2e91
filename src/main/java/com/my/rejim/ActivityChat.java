/*
 * Runs a chat screen between one local user and one advisor, backed by GET requests that carry the
 * stored numeric token. onCreate reads the token and a first-visit flag from preferences, wires
 * the ChatKit list and input, and starts a Timer whose task fires almost at once and then every
 * ten seconds; onDestroy cancels that Timer. Outgoing text goes through sendMessage and history
 * through loadMessages. Each of them hands its Volley request to RequestHelper, with listener
 * objects that receive this activity. The static helpers take the activity as a parameter so other
 * classes can read and change its fields.
 */
package com.my.rejim;

import android.support.v7.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import app.diet.ChatEmptyErrorListener;
import app.diet.ChatErrorListener;
import app.diet.ChatHistoryResponseListener;
import app.diet.ChatHomeClickListener;
import app.diet.ChatInputListener;
import app.diet.ChatRefreshTask;
import app.diet.SendMessageResponseListener;
import app.core.ChatMessage;
import app.core.ChatUser;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ActivityChat extends AppCompatActivity {

    public Context context;
    public MessagesList messagesList;
    public MessageInput messageInput;
    public MessagesListAdapter<ChatMessage> messagesAdapter;
    public ChatUser youUser, advisorUser;
    public ImageView backImage;
    public SharedPreferences chatPrefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Read from the messages preferences, where 0 means the key was never written; onCreate moves
     * it to 1 on the first open.
     */
    public int userMessageState = 0;
    public ChatMessage currentMessage;
    /**
     * Falls back to 0 when no token was saved, and that 0 is still placed in request URLs.
     */
    public long token = 0;
    /**
     * Starts at 1 and changes only through setPollCount.
     */
    public int pollCount = 1;
    public Timer refreshTimer;

    /**
     * Emptied by loadMessages before each history request is queued.
     */
    public List<ChatMessage> chatMessages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        context = this;
        chatPrefs = this.getSharedPreferences("userInformation", MODE_PRIVATE);
        token = chatPrefs.getLong("token", 0);
        SharedPreferences temporaryPreferences = this.getSharedPreferences("messages", MODE_PRIVATE);
        prefsEditor = temporaryPreferences.edit();
        userMessageState = temporaryPreferences.getInt("user-message", 0);

        messagesList = (MessagesList) findViewById(R.id.messagesList);
        messageInput = (MessageInput) findViewById(R.id.input);
        backImage = (ImageView) findViewById(R.id.imgBack);
        backImage.setOnClickListener(new ChatHomeClickListener(this));

        youUser = new ChatUser("0", "شما", "");
        advisorUser = new ChatUser("1", "مشاور", "");
        // The sender id "0" matches youUser's id, so ChatKit treats messages from youUser as
        // outgoing and messages from advisorUser ("1") as incoming.
        messagesAdapter = new MessagesListAdapter<>("0");
        messagesList.setAdapter(messagesAdapter);

        // The flag is persisted only on the first open; apply updates the in-memory preferences at
        // once and writes to disk in the background.
        if (userMessageState == 0) {
            userMessageState = 1;
            prefsEditor.putInt("user-message", userMessageState);
            prefsEditor.apply();
        }

        messageInput.setInputListener(new ChatInputListener(this));

        refreshTimer = new Timer();
        // Timer runs the task on its own background thread, not the UI thread: first after 1 ms,
        // then every 10,000 ms until onDestroy cancels it.
        refreshTimer.schedule(new ChatRefreshTask(this), 1, 10000); // runs every 10 seconds
    }

    public final void sendMessage(String message, CharSequence id) {
        String url = "https://diet-api.example/sendMsg.php?" +
                "token=" + token +
                "&msg=" + Uri.encode(message);
        // The caller's id goes to SendMessageResponseListener together with the activity. Failures
        // go to ChatEmptyErrorListener.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url, null, new SendMessageResponseListener(this, id), new ChatEmptyErrorListener(this));
        common.net.request.util.RequestHelper.addRequest(context, jsonRequest);
    }

    /**
     * Static and takes the activity explicitly. It empties chatMessages first, then queues a GET
     * whose success and failure go to ChatHistoryResponseListener and ChatErrorListener.
     */
    public static void loadMessages(ActivityChat activityChat) {
        activityChat.chatMessages.clear();
        String url1 = "https://diet-api.example/freeDiscId.php?token=" + activityChat.token;

        JsonObjectRequest newMessages = new JsonObjectRequest(Request.Method.GET, url1, null, new ChatHistoryResponseListener(activityChat), new ChatErrorListener(activityChat));
        common.net.request.util.RequestHelper.addRequest(activityChat.context, newMessages);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the repeating task; without this the Timer thread keeps running it, still holding
        // this activity, after the screen is gone.
        refreshTimer.cancel();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, ActivityMain is started explicitly and this activity is
        // finished, so back from the chat always leads to the main screen.
        super.onBackPressed();
        Intent intent = new Intent(context, ActivityMain.class);
        startActivity(intent);
        finish();
    }

    /**
     * Each static helper below reads or writes one field of the given activity; the setters return
     * the value just assigned.
     */
    public static int setPollCount(ActivityChat activityChat, int pollCount) {
        return activityChat.pollCount = pollCount;
    }

    public static void sendChatMessage(ActivityChat activityChat, String message, CharSequence id) {
        activityChat.sendMessage(message, id);
    }

    public static ChatMessage setCurrentMessage(ActivityChat activityChat, ChatMessage message) {
        return activityChat.currentMessage = message;
    }

    public static Context getContext(ActivityChat activityChat) {
        return activityChat.context;
    }

    public static ChatUser getAdvisorUser(ActivityChat activityChat) {
        return activityChat.advisorUser;
    }

    public static ChatMessage getCurrentMessage(ActivityChat activityChat) {
        return activityChat.currentMessage;
    }

    public static int getPollCount(ActivityChat activityChat) {
        return activityChat.pollCount;
    }

    /**
     * Returns i unchanged; the activity argument is never read.
     */
    public static int identityInt(ActivityChat activityChat, int i) {
        return i;
    }

    public static int getUserMessageState(ActivityChat activityChat) {
        return activityChat.userMessageState;
    }

    public static ChatUser getYouUser(ActivityChat activityChat) {
        return activityChat.youUser;
    }

    public static MessagesListAdapter getMessagesAdapter(ActivityChat chatPrefsActivity) {
        return chatPrefsActivity.messagesAdapter;
    }

    public static MessagesList getMessagesList(ActivityChat activityChat) {
        return activityChat.messagesList;
    }
}
