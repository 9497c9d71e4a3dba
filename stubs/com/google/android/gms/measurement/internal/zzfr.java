// Stand-in for Google Analytics for Firebase's measurement service (not in the build): its log
// monitor and one level of it, as androidx.activity.HeartbeatRecorderFactory.logError writes a
// line through them.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public final class zzfr {
    private final Monitor monitor = new Monitor();

    public Monitor zzay() {
        return monitor;
    }

    public static final class Monitor {
        private final Level error = new Level(Log.ERROR);

        public Level zzd() {
            return error;
        }
    }

    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void zza(String message) {
            Log.println(priority, "FA", message);
        }
    }
}
