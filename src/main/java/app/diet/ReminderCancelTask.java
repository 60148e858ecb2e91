/*
 * Runnable that cancels the daily reminder broadcast aimed at AlarmReceiver. It reads the stored
 * notification hour and minute into a Calendar, then asks AlarmManager to cancel the matching
 * PendingIntent.
 */
package app.diet;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.my.rejim.ActivityMain;
import com.my.rejim.other_classes.AlarmReceiver;

import java.util.Calendar;

public class ReminderCancelTask implements Runnable {
    /**
     * اکتیویتی که این تسک به آن تعلق دارد
     */
    public final ActivityMain activity;

    public ReminderCancelTask(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences preferences = activity.getSharedPreferences("userInformation", Context.MODE_PRIVATE);
        int hour = preferences.getInt("ntf_hour", 0);
        int minute = preferences.getInt("ntf_minute", 0);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        AlarmManager alarmManager = (AlarmManager) ActivityMain.getContext(activity).getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ActivityMain.getContext(activity), AlarmReceiver.class);
        // Cancellation matches only a PendingIntent with request code 1912 and an equivalent
        // Intent targeting AlarmReceiver; extras are not compared, so the scheduling code must use
        // the same code and class.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ActivityMain.getContext(activity), 1912, intent, 0);
        alarmManager.cancel(pendingIntent);
    }
}
