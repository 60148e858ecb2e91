package app.diet;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.my.rejim.ActivityRegisterUserInfo;
import com.my.rejim.other_classes.AlarmReceiver;

import java.util.Calendar;

/**
 * Runnable that persists the initial notification alarm preferences and
 * schedules an inexact repeating alarm using {@link AlarmManager}.
 *
 * <p>
 * The first trigger is set 15, 9 or 5 minutes after the current time depending
 * on the current minute; from minute 55 on, the hour is advanced by one and ten
 * minutes are added. A {@link PendingIntent} targeting {@link AlarmReceiver} is
 * attached so it fires every 24 hours thereafter.
 * </p>
 */
public class ScheduleNotificationTask implements Runnable {

    public final ActivityRegisterUserInfo activity;

    public ScheduleNotificationTask(ActivityRegisterUserInfo activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // hour and minute come from two separate Calendar reads, so a minute rollover between
            // them can mismatch them.
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            int minute = Calendar.getInstance().get(Calendar.MINUTE);

            SharedPreferences.Editor editor = activity.getSharedPreferences("userInformation", Context.MODE_PRIVATE).edit();
            editor.putInt("ntf_hour", hour);
            editor.putInt("ntf_minute", minute);
            // These same id and code values are also put into the alarm intent below.
            editor.putInt("ntf_id", 8743);
            editor.putInt("ntf_code", 22);
            editor.apply();

            // Calculate the next initial alarm offset based on current minute
            Calendar calendar1;
            calendar1 = Calendar.getInstance();
            // Calendar is lenient by default, so out-of-range fields roll over. For example, at
            // 23:57 hour 24 and minute 67 become 01:07 on the next day.
            if (minute < 45) {
                calendar1.set(Calendar.HOUR_OF_DAY, hour);
                calendar1.set(Calendar.MINUTE, minute + 15);
                calendar1.set(Calendar.SECOND, 0);
            } else if (minute <= 50) {
                calendar1.set(Calendar.HOUR_OF_DAY, hour);
                calendar1.set(Calendar.MINUTE, minute + 9);
                calendar1.set(Calendar.SECOND, 0);
            } else if (minute < 55) {
                calendar1.set(Calendar.HOUR_OF_DAY, hour);
                calendar1.set(Calendar.MINUTE, minute + 5);
                calendar1.set(Calendar.SECOND, 0);
            } else if (minute <= 59) {
                calendar1.set(Calendar.HOUR_OF_DAY, hour + 1);
                calendar1.set(Calendar.MINUTE, minute + 10);
                calendar1.set(Calendar.SECOND, 0);
            }

            // Milliseconds are left as they were, since only SECOND is reset.
            AlarmManager alarmManager1 = (AlarmManager) ActivityRegisterUserInfo.getContext(activity).getSystemService(Context.ALARM_SERVICE);
            Intent alarmIntent1 = new Intent(ActivityRegisterUserInfo.getContext(activity), AlarmReceiver.class);
            alarmIntent1.putExtra("id", 8743);
            alarmIntent1.putExtra("code_product", 22);
            alarmIntent1.putExtra("hour", hour);
            alarmIntent1.putExtra("minute", minute);
            alarmIntent1.putExtra("milis", System.currentTimeMillis());

            // Request code 1912 with flags 0 means that scheduling again reuses the matching
            // PendingIntent and replaces the earlier alarm.
            PendingIntent pendingIntent1 = PendingIntent.getBroadcast(ActivityRegisterUserInfo.getContext(activity), 1912, alarmIntent1, 0);
            // With an inexact repeat, the system may shift both the first trigger and the daily
            // repeats.
            alarmManager1.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar1.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
