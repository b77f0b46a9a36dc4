/*
 * Holds back analytics listener registrations and event forwarding until a deferred
 * AnalyticsConnector arrives, then switches to live implementations. The constructor subscribes to
 * the provider with whenAvailable. Until the callback runs, the registrar is whatever was passed
 * in (NoOpRegistrar by default), and listeners registered while it is a NoOpRegistrar are queued
 * in pendingListeners. When the connector arrives, onAnalyticsAvailable registers an
 * AnalyticsMessageListener, replays the queue into a ListenerRegistry and replaces both volatile
 * fields under the same lock that forwardListener uses. The objects returned by getEventListener
 * and getListenerRegistrar read those fields on every call, so callers that hold them pick up the
 * switch without re-fetching.
 */
package app.analytics;

import android.os.Bundle;

import connector.AnalyticsConnector;
import connector.AnalyticsConnector.ListenerHandle;
import deferred.DeferredProvider;
import deferred.DeferredValue;
import events.AnalyticsEventListener;
import events.ConnectorEventForwarder;
import events.ListenerRegistry;
import events.NoOpEventListener;
import events.TimedEventListener;
import listeners.ListenerRegistrar;
import listeners.NoOpRegistrar;
import listeners.PendingAnalyticsListener;
import log.AppLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AnalyticsBridge {
  private final DeferredProvider analyticsProvider;
  /**
   * Guarded by this object's monitor. Entries are added only while listenerHandler is a
   * NoOpRegistrar, and they are read only once, when replayed in onAnalyticsAvailable.
   */
  private final List pendingListeners;
  /**
   * Volatile because forwardEvent reads eventListener without locking, and the swap in
   * onAnalyticsAvailable must become visible to it.
   */
  private volatile ListenerRegistrar listenerHandler;
  private volatile AnalyticsEventListener eventListener;

  public AnalyticsBridge(DeferredProvider analyticsProvider) {
    this(analyticsProvider, new NoOpRegistrar(), new NoOpEventListener());
  }

  public AnalyticsBridge(
      DeferredProvider analyticsProvider,
      ListenerRegistrar registrar,
      AnalyticsEventListener eventListener) {
    this.analyticsProvider = analyticsProvider;
    this.listenerHandler = registrar;
    this.pendingListeners = new ArrayList();
    this.eventListener = eventListener;
    // All fields are assigned before this call, so the availability callback always finds the
    // queue and both handlers set.
    this.registerAnalyticsListener();
  }

  private void registerAnalyticsListener() {
    this.analyticsProvider.whenAvailable(this::onAnalyticsAvailable);
  }

  private void forwardEvent(String event, Bundle params) {
    this.eventListener.onEvent(event, params);
  }

  private void forwardListener(PendingAnalyticsListener pending) {
    synchronized (this) {
      // The check and the queueing share one lock with the swap in onAnalyticsAvailable, so a
      // listener is either queued before the replay or registered on the live registry after it,
      // and never missed. It is still passed to the current handler either way.
      if (this.listenerHandler instanceof NoOpRegistrar) {
        this.pendingListeners.add(pending);
      }

      this.listenerHandler.register(pending);
    }
  }

  private void onAnalyticsAvailable(DeferredValue deferredValue) {
    AppLogger.get().debug("AnalyticsConnector now available.");
    AnalyticsConnector analytics = (AnalyticsConnector) deferredValue.get();

    ConnectorEventForwarder forwarder = new ConnectorEventForwarder(analytics);
    AnalyticsMessageListener firebaseListener = new AnalyticsMessageListener();
    ListenerHandle listenerHandle = registerCrashlyticsListener(analytics, firebaseListener);
    // A null handle means the connector refused both origins. Nothing is swapped, so events keep
    // going to the initial listener and registrations keep queueing.
    if (listenerHandle == null) {
      AppLogger.get()
          .warn(
              "Could not register Firebase Analytics listener; a listener is already registered.");
    } else {
      AppLogger.get().debug("Registered Firebase Analytics listener.");
      ListenerRegistry listenerRegistrar = new ListenerRegistry();
      // Events forwarded to the connector go through a TimedEventListener built with a 500 ms
      // setting.
      TimedEventListener timedEventListener =
          new TimedEventListener(forwarder, 500, TimeUnit.MILLISECONDS);
      synchronized (this) {
        Iterator iterator = this.pendingListeners.iterator();

        while (iterator.hasNext()) {
          PendingAnalyticsListener pending = (PendingAnalyticsListener) iterator.next();
          listenerRegistrar.register(pending);
        }

        // After these two calls, messages whose params carry origin "clx" reach the timed
        // listener, and all other messages reach the registry holding the replayed listeners.
        firebaseListener.setDefaultListener(listenerRegistrar);
        firebaseListener.setClxListener(timedEventListener);
        this.listenerHandler = listenerRegistrar;
        this.eventListener = timedEventListener;
      }
    }
  }

  /**
   * Tries the "clx" origin first and falls back to "crash". Returns null only when both
   * registrations return null.
   */
  private static ListenerHandle registerCrashlyticsListener(
      AnalyticsConnector analytics, AnalyticsMessageListener listener) {
    ListenerHandle listenerHandle = analytics.registerListener("clx", listener);
    if (listenerHandle == null) {
      AppLogger.get().debug("Could not register AnalyticsConnectorListener with Crashlytics origin.");
      listenerHandle = analytics.registerListener("crash", listener);
      if (listenerHandle != null) {
        AppLogger.get()
            .warn(
                "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.");
      }
    }

    return listenerHandle;
  }

  public AnalyticsEventListener getEventListener() {
    // Returns a method reference, not the field value, so the result keeps working after the field
    // is replaced.
    return this::forwardEvent;
  }

  public ListenerRegistrar getListenerRegistrar() {
    return this::forwardListener;
  }
}
