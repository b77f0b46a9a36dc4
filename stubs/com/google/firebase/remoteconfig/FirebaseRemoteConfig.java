// Stand-in for Firebase Remote Config (firebase-config), which no registry here serves; this host
// cannot reach the config server. A fetch fails (its Task calls the failure listeners on the main
// looper), a config-update listener hears onError once, and every value is the empty default.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Returns void, not the real ConfigUpdateListenerRegistration used to remove the listener;
     * each call posts one onError.
     */
    public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new FirebaseRemoteConfigException("The config server cannot be reached")));
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new FirebaseRemoteConfigException("The config server cannot be reached"));
    }

    /** Nothing was ever fetched, so every key has the default value "". */
    public String getString(String key) {
        return "";
    }
}
