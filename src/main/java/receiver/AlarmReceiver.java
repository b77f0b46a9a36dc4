/*
 * Runs on each alarm broadcast and decides whether to send a reminder. If less than a day has
 * passed since the stored last-open time it returns quietly. Otherwise it creates the notification
 * channel on Android 8 and later and posts a single auto-cancelling notification.
 */
package receiver;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.helper.Prefs;
import app.resources.NotificationChannels;

import baby.photo.frame.baby.photo.editor.R;

/**
 * The daily reminder that AppUtils.scheduleRepeatingAlarm sets up. When the app has not been
 * opened for a day (Prefs "LAST_OPEN_APP", written by the splash), it posts a notification that
 * opens the app's start screen.
 */
public class AlarmReceiver extends BroadcastReceiver {

    static final String CHANNEL_ID = "daily_reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no stored time the default 0 makes the gap huge, so the first run always notifies.
        // A last open 10 hours ago gives 36,000,000 ms, which is below the 86,400,000 ms of a day,
        // so the receiver returns; a stored time later than now also returns.
        if (System.currentTimeMillis() - Prefs.getLong("LAST_OPEN_APP", 0L) < AlarmManager.INTERVAL_DAY) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists changes nothing, so doing it on every
            // broadcast is harmless.
            manager.createNotificationChannel(NotificationChannels.create(CHANNEL_ID,
                    context.getString(R.string.start_reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The fixed id 1 means a new reminder replaces one that is still showing instead of
        // stacking.
        manager.notify(1, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.start_reminder_title))
                .setContentText(context.getString(R.string.start_reminder_text))
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .build());
    }
}
