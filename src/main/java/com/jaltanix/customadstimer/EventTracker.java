/*
 * Logs ad event tokens under the EventTracker tag.
 */
package com.jaltanix.customadstimer;

import logging.LogUtil;

/**
 * Ad events (impression, click) under their tracking tokens, sent to the log.
 */
abstract class EventTracker {

    static void track(String eventToken) {
        LogUtil.log("EventTracker", "Event tracked : " + eventToken);
    }
}
