// Stand-in for Firebase Remote Config (firebase-config), which no registry here serves; this host
// Why a fetch or an update failed.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {

    public FirebaseRemoteConfigException(String message) {
        super(message);
    }
}
