/*
 * Schedules the app's daily alarm and fires its PendingIntent twice by hand. The first time the
 * last open is an hour ago and no notification is posted; the second time it is more than a day
 * ago, and one notification is posted whose tap opens LoadingActivity.
 */
package receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.helper.Prefs;
import app.resources.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    /** The daily alarm reminds only when the splash last recorded an open more than a day ago. */
    @Test
    public void dailyAlarmRemindsOnlyAfterADayWithoutOpeningTheApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        AppUtils.scheduleRepeatingAlarm(context, AlarmManager.INTERVAL_DAY);
        // The alarm is taken from the shadow AlarmManager, so the test fires the app's real
        // PendingIntent.
        PendingIntent alarm = shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation;

        Prefs.putLong("LAST_OPEN_APP", System.currentTimeMillis() - AlarmManager.INTERVAL_HOUR);
        alarm.send();
        // idle() delivers the broadcast and runs the receiver before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).size());

        // The extra 60,000 ms puts the last open a minute past a full day, clear of the boundary.
        Prefs.putLong("LAST_OPEN_APP", System.currentTimeMillis() - AlarmManager.INTERVAL_DAY - 60_000);
        alarm.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).size());
        PendingIntent open = shadowOf(notifications).getAllNotifications().get(0).contentIntent;
        // The notification's content intent is unwrapped through the shadow to read the activity
        // it starts.
        assertEquals("baby.photo.frame.baby.photo.editor.ui.activity.LoadingActivity",
                shadowOf(open).getSavedIntent().getComponent().getClassName());
    }
}
