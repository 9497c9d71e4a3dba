// Stand-in (see ActivityRecreation): unregisters the relaunch callbacks from the application.
package activitycompat;

import android.app.Application;

public final class UnregisterCallbacksTask implements Runnable {
    private final Application application;
    private final ActivityRecreation.LifecycleCheckCallbacks callbacks;

    public UnregisterCallbacksTask(Application application, ActivityRecreation.LifecycleCheckCallbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
