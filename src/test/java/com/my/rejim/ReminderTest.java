/*
 * Checks the reminder the registration wizard schedules when it is left after the buy dialog was
 * shown. The alarm repeats daily, firing it posts one notification, and that notification reopens
 * the wizard straight into the discount buy dialog in layout C. Alarms and notifications are read
 * through Robolectric's shadows of the system services, held in the two fields. The
 * notification_enable preference records whether the reminder is still on.
 */
package com.my.rejim;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import app.callbacks.dialogs.BuyDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReminderTest extends JobTest {
    /**
     * The shadows record what the app schedules and posts through the system services, and the
     * tests read them instead of real ones.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE));

    /** Goes through the wizard to its last page, opens the buy dialog, then leaves; returns the alarm set. */
    private PendingIntent leaveWizardAfterBuyDialog() throws Exception {
        ActivityController<ActivityRegisterUserInfo> wizard = Robolectric.buildActivity(ActivityRegisterUserInfo.class).setup();
        ActivityRegisterUserInfo activity = wizard.get();
        // With default answers the wizard goes straight to its last page. currentPage 2 means the
        // server has answered page 2.
        activity.firstFragment.nextButton.performClick();
        activity.secondFragment.nextCard.performClick();
        waitUntil("the wizard's last page", () -> ActivityRegisterUserInfo.currentPage == 2);
        // The button is found by its id on the activity rather than through a fragment field.
        activity.findViewById(R.id.receiveMyDiet).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BuyDialog);
        // Pausing the activity is how the test leaves the wizard. The alarm is then polled for
        // rather than read at once.
        wizard.pause();
        waitUntil("the reminder alarm", () -> alarms.peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // Returns the PendingIntent the alarm would fire; callers send it to act as the alarm
        // going off.
        return alarm.operation;
    }

    @Test
    public void leavingAfterTheBuyDialogRemindsWithTheDiscountDialog() throws Exception {
        // send() fires the alarm's PendingIntent at once instead of after a day.
        leaveWizardAfterBuyDialog().send();
        waitUntil("the notification", () -> notifications.size() == 1);
        Notification notification = notifications.getAllNotifications().get(0);
        // The title, text, icon and channel "22" must all match the app's notification exactly.
        assertEquals("\u0641\u0642\u0637 \u0647\u0645\u064a\u0646 \u064a\u0643 \u0628\u0627\u0631 \u0628\u0627 \u0644\u0645\u0633 \u0627\u064a\u0646\u062c\u0627", shadowOf(notification).getContentTitle());
        assertEquals("25 \u062f\u0631\u0635\u062f \u062a\u062e\u0641\u06cc\u0641 \u0639\u0644\u0627\u0648\u0647 \u0628\u0631 \u062a\u062e\u0641\u06cc\u0641 \u0647\u0627\u06cc \u0642\u0628\u0644\u06cc", shadowOf(notification).getContentText());
        assertEquals(R.mipmap.zoodfit2, notification.getSmallIcon().getResId());
        assertEquals("22", notification.getChannelId());

        // The saved Intent is what a tap on the notification would start. Building the wizard from
        // it must show the buy dialog in layout C.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        ActivityController<ActivityRegisterUserInfo> wizard = Robolectric.buildActivity(ActivityRegisterUserInfo.class, open).setup();
        BuyDialog dialog = (BuyDialog) ShadowDialog.getLatestDialog();
        assertEquals("C", dialog.layout);
        assertTrue(dialog.isShowing());
        // the reminder was sent once: leaving again does not switch it back on
        wizard.pause();
        // The default of true makes this check fail if the flag was never written.
        assertFalse(prefs("userInformation").getBoolean("notification_enable", true));
    }

    @Test
    public void openingTheMainScreenCancelsTheReminder() throws Exception {
        leaveWizardAfterBuyDialog();
        // Opening ActivityMain must clear the scheduled alarm and write notification_enable as
        // false.
        Robolectric.buildActivity(ActivityMain.class).setup();
        waitUntil("the alarm to be cancelled", () -> alarms.peekNextScheduledAlarm() == null);
        assertFalse(prefs("userInformation").getBoolean("notification_enable", true));
    }
}
