// Stand-in for Crashlytics' session reporting coordinator (Crashlytics is not in the build): a
// report send has completed; the result says whether it succeeded.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

public final class SessionReportingCoordinator {
    public static Object onReportSendComplete(SessionReportingCoordinator coordinator, Task task) {
        return task.isSuccessful();
    }
}
