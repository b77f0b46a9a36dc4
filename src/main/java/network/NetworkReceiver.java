/*
 * The listener is a static field shared by every instance, so constructing a receiver replaces it
 * for all of them and onReceive reads whichever was set last. isConnected asks NetworkChecker with
 * the application instance, while onReceive uses the broadcast's context.
 */
package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import baby.photo.frame.baby.photo.editor.MainApplication;

import logging.NetworkChecker;

/**
 * Tells the last registered listener when the connection comes and goes. isConnected answers for
 * the app from anywhere.
 */
public class NetworkReceiver extends BroadcastReceiver {

    public interface NetworkListener {
        void onNetworkConnected();

        void onNetworkDisconnected();
    }

    /**
     * Public and static, so any code can replace or clear it; while it is null, onReceive does
     * nothing.
     */
    public static NetworkListener listener;

    public NetworkReceiver(NetworkListener networkListener) {
        listener = networkListener;
    }

    public static boolean isConnected() {
        return NetworkChecker.isOnline(MainApplication.getSynchronizedInstance());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        // The intent is not read; the current state is queried instead, so each delivery reports
        // connected or disconnected afresh.
        if (NetworkChecker.isOnline(context)) {
            listener.onNetworkConnected();
        } else {
            listener.onNetworkDisconnected();
        }
    }
}
