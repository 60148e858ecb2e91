package com.my.rejim.other_classes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.ReminderTask;

/**
 * Receives the daily reminder alarm and posts the discount notification through ReminderTask.
 */
public class AlarmReceiver extends BroadcastReceiver {
    public Context context;
    public Intent intent;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept so the static getters can hand them to code that holds only this receiver, such as
        // the ReminderTask given it below.
        this.context = context;
        this.intent = intent;
        // the reminder that follows the last one ReminderTask recorded
        int day = context.getSharedPreferences("mday_noti", Context.MODE_PRIVATE).getInt("day", 0) + 1;
        // With no stored day the count starts at 1. The task runs on its own thread, so onReceive
        // returns without waiting.
        new Thread(new ReminderTask(this, context, day)).start();
    }

    public static Intent getIntent(AlarmReceiver receiver) {
        return receiver.intent;
    }

    public static Context getContext(AlarmReceiver receiver) {
        return receiver.context;
    }

    // due once the time it was scheduled at has passed
    public static boolean isDue(AlarmReceiver receiver, long milis) {
        return System.currentTimeMillis() >= milis;
    }
}
