// Stand-in (see ActivityRecreation): hands the relaunched activity's token to its callbacks.
package activitycompat;

public final class AttachTokenTask implements Runnable {
    private final ActivityRecreation.LifecycleCheckCallbacks callbacks;
    private final Object token;

    public AttachTokenTask(ActivityRecreation.LifecycleCheckCallbacks callbacks, Object token) {
        this.callbacks = callbacks;
        this.token = token;
    }

    @Override
    public void run() {
        callbacks.token = token;
    }
}
