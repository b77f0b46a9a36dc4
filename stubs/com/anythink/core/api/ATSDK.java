// Stand-in for the AnyThink (TopOn) ad SDK, which no registry here serves. Initialisation
// and debugging set nothing up: every ad this stand-in is asked for fails with no fill.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {

    public static void init(Context context, String appId, String appKey) {
    }

    public static void setDebuggerConfig(Context context, String deviceId, ATDebuggerConfig config) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void integrationChecking(Context context) {
    }
}
