/*
 * Receives raw connector messages, takes the event name from the "name" extra and the parameters
 * from the "params" bundle, and hands them to one of two receivers. Which receiver is chosen
 * depends on the "_o" value inside the params. Receivers are installed later through the setters;
 * until then, dispatch's null check drops events.
 */
package app.analytics;

import android.os.Bundle;

import connector.AnalyticsConnector.MessageListener;
import events.EventReceiver;
import log.AppLogger;

import java.util.Locale;

class AnalyticsMessageListener implements MessageListener {
  private EventReceiver clxListener;
  private EventReceiver defaultListener;

  private static void dispatch(EventReceiver receiver, String name, Bundle extensionData) {
    if (receiver != null) {
      receiver.receive(name, extensionData);
    }
  }

  private void routeEvent(String name, Bundle extensionData) {
    // "_o" is read from the params bundle, not from the outer extras. Any value other than "clx",
    // including a missing one, selects the default receiver.
    EventReceiver receiver =
        "clx".equals(extensionData.getString("_o")) ? this.clxListener : this.defaultListener;
    dispatch(receiver, name, extensionData);
  }

  @Override
  public void onAnalyticsMessage(int id, Bundle extras) {
    AppLogger.get()
        .info(
            String.format(
                Locale.US, "Analytics listener received message. ID: %d, Extras: %s", id, extras));
    if (extras != null) {
      String eventName = extras.getString("name");
      // Messages with null extras or no "name" are ignored after logging.
      if (eventName != null) {
        Bundle eventParams = extras.getBundle("params");
        // A missing params bundle becomes an empty one, so routing reads a null "_o" and sends the
        // event to the default receiver.
        if (eventParams == null) {
          eventParams = new Bundle();
        }

        this.routeEvent(eventName, eventParams);
      }
    }
  }

  public void setDefaultListener(EventReceiver listener) {
    this.defaultListener = listener;
  }

  public void setClxListener(EventReceiver clxListener) {
    this.clxListener = clxListener;
  }
}
