/*
 * Runs when the AlarmReceiver fires. It reads a product code, id and time from the receiver's
 * intent extras. If the receiver reports that time as due and the user has enabled notifications,
 * it records the day, posts a notification that opens ActivityRegisterUserInfo, and marks a
 * notification as sent in preferences. The intent is expected to carry extras, because getExtras
 * is used directly.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.my.rejim.ActivityRegisterUserInfo;
import com.my.rejim.R;
import com.my.rejim.other_classes.AlarmReceiver;

import android.support.v4.app.NotificationCompat;

/**
 * Task that posts the discount notification
 * if notifications are switched on.
 */
public class ReminderTask implements Runnable{

    public final AlarmReceiver receiver;
    public final Context context;
    public final int day;

    public ReminderTask(AlarmReceiver receiver, Context context, int day) {
        this.receiver = receiver;
        this.context = context;
        this.day = day;
    }

    @Override
    public void run() {
        Bundle bundle = AlarmReceiver.getIntent(receiver).getExtras();
        // codeProduct defaults to 0 when missing. It serves as the channel id and as part of the
        // channel name.
        int codeProduct = bundle.getInt("code_product");

        // id is both the notification id and the PendingIntent request code, so a later run with
        // the same id replaces the earlier notification and its intent.
        int id = bundle.getInt("id", 1);
        long milis = bundle.getLong("milis", 0);

        // notification_enable defaults to false, so nothing is posted until it has been stored as
        // true.
        if(AlarmReceiver.isDue(receiver, milis) && context.getSharedPreferences("userInformation", Context.MODE_PRIVATE)
                .getBoolean("notification_enable", false)) {

            context.getSharedPreferences("mday_noti", Context.MODE_PRIVATE)
                    .edit().putInt("day", day).apply();

            NotificationManager manager = (NotificationManager) AlarmReceiver.getContext(receiver).getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(AlarmReceiver.getContext(receiver), codeProduct + "");

            String title = "\u0641\u0642\u0637 \u0647\u0645\u064a\u0646 \u064a\u0643 \u0628\u0627\u0631 \u0628\u0627 \u0644\u0645\u0633 \u0627\u064a\u0646\u062c\u0627";
            String subTitle = "25 \u062f\u0631\u0635\u062f \u062a\u062e\u0641\u06cc\u0641 \u0639\u0644\u0627\u0648\u0647 \u0628\u0631 \u062a\u062e\u0641\u06cc\u0641 \u0647\u0627\u06cc \u0642\u0628\u0644\u06cc";

            mBuilder.setSmallIcon(R.mipmap.zoodfit2);
            mBuilder.setContentTitle(title);
            mBuilder.setContentText(subTitle);
            mBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            mBuilder.setAutoCancel(true);

            Intent intent = new Intent(AlarmReceiver.getContext(receiver), ActivityRegisterUserInfo.class);
            intent.putExtra("UserRegister", "i am");

            // FLAG_UPDATE_CURRENT makes an existing PendingIntent with this request code take the
            // new extras.
            mBuilder.setContentIntent(PendingIntent.getActivity(AlarmReceiver.getContext(receiver), id,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT));

            // From Android O, a notification whose channel does not exist is not shown, so the
            // channel matching the builder's id is created first; creating it again with the same
            // id does not reset the user's settings for it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(codeProduct + "",
                        "NOTIFICATION_CHANNEL_NAME" + codeProduct,
                        NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(channel);
            }

            manager.notify(id, mBuilder.build());
            // notification_send is set to 1 only on the path that actually posted a notification.
            context.getSharedPreferences("userInformation", Context.MODE_PRIVATE).edit().putInt("notification_send", 1).apply();
        }
    }
}
