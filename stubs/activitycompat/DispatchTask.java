// Stand-in for the task that androidx.activity.TaskRunnable kind 5 hands to a scheduler's worker (a
// datatransport or WorkManager scheduler internal, not identified further; neither is reachable
// here). Nothing in the app builds one, and it has nothing to dispatch.
package activitycompat;

import scheduling.TaskScheduler;

public final class DispatchTask implements Runnable {
    private final TaskScheduler scheduler;
    private final int kind;

    public DispatchTask(TaskScheduler scheduler, int kind) {
        this.scheduler = scheduler;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
