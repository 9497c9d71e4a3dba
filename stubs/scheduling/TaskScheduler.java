// Stand-in for a scheduler (datatransport or WorkManager internal, not identified further) whose
// worker androidx.activity.TaskRunnable kind 5 submits to.
package scheduling;

import java.util.concurrent.ExecutorService;

public final class TaskScheduler {
    public final ExecutorService worker;

    public TaskScheduler(ExecutorService worker) {
        this.worker = worker;
    }
}
