/*
 * Wraps the NotificationChannel constructor, passing id, name and importance through unchanged;
 * that class requires API 26 or later.
 */
package app.resources;

import android.app.NotificationChannel;

public abstract class NotificationChannels {

  public static NotificationChannel create(String channelId, CharSequence name, int importance) {
    return new NotificationChannel(channelId, name, importance);
  }
}
