// Stand-in for Crashlytics' task utilities (Crashlytics is not in the build): the continuation that
// releases a thread waiting for a task, whatever the task's outcome.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class Utils {
    private Utils() {
    }

    public static Object releaseLatch(CountDownLatch latch, Task task) {
        latch.countDown();
        return null;
    }
}
