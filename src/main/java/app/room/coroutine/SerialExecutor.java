/*
 * Runs submitted tasks one at a time, in the order they were submitted, on a delegate executor.
 * Each task is wrapped so that finishing it, even by throwing, starts the next one in the queue.
 * Both methods synchronize on this executor to keep the queue and the active slot consistent.
 */
package app.room.coroutine;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {

    public final Executor delegate;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    /**
     * Holds the wrapper handed to the delegate, or null when idle; the null is what lets execute
     * start the chain.
     */
    public Runnable active;

    public SerialExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    public final synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) delegate.execute(active);
    }

    @Override
    public final synchronized void execute(final Runnable command) {
        tasks.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    command.run();
                } finally {
                    scheduleNext();
                }
            }
        });
        // Starts right away only when idle; otherwise the finally block of the running task picks
        // this one up.
        if (active == null) scheduleNext();
    }
}
