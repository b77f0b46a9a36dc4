// Stand-in for Firebase Remote Config (firebase-config), which no registry here serves; this host
// A real-time update, which the stand-in never delivers.
package com.google.firebase.remoteconfig;

public abstract class ConfigUpdate {
}
