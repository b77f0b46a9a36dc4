/*
 * Implements Clock from the device's elapsed realtime and the wall clock, both read in
 * milliseconds. The wall-clock reading is scaled to microseconds by multiplying by 1000.
 */
package app.clock;

import android.os.SystemClock;

import l7.g_2;

public final class SystemTimeSource implements Clock {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }
    }

    @Override
    public long elapsedRealtimeMicros() {
        u7.a_2.a_3 durationCompanion = u7.a_2.t;
        return u7.c_2.p(SystemClock.elapsedRealtime(), u7.d_2.MILLISECONDS);
    }

    @Override
    public long currentTimeMicros() {
        // For example, 1500 ms becomes 1,500,000 microseconds.
        return System.currentTimeMillis() * 1000;
    }
}
