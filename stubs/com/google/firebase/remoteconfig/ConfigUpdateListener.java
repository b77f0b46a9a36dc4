// Stand-in for Firebase Remote Config (firebase-config), which no registry here serves; this host
// Real-time config updates: the stand-in only ever reports onError.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
