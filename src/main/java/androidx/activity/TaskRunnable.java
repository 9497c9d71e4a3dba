/*
 * Runs one of several unrelated deferred actions, chosen by kind, on a single target object. The
 * largest branch recreates an Activity: on older API levels it registers lifecycle callbacks
 * around a reflective relaunch or recreate, and it falls back to a plain recreate when that path
 * is unavailable or fails. Another branch assigns an installation id under an in-process lock and
 * a cross-process lock, then updates the cache and schedules a refresh outside those locks.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

import androidx.appcompat.widget.TooltipCompatHandlerBridge;

import activitycompat.ActivityRecreation;
import activitycompat.AttachTokenTask;
import activitycompat.DispatchTask;
import activitycompat.UnregisterCallbacksTask;

import androidx.lifecycle.LifecycleOwnerKt;

import app.drive.TextChangedSaveCoroutine;
import app.room.coroutine.PendingQuery;

import norvetec.notepad.ui.EditActivity;

import installations.InstallationsClient;
import installations.RefreshTask;

import java.lang.reflect.Method;

import net.nend.android.NendAdNativeClient;

import persistence.EntryStore;
import persistence.InstallationEntry;

import platform.App;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import scheduling.TaskScheduler;

/**
 * Runs the action chosen by kind on its target, cast to the type that kind expects.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; values 0 through 7 have their own case, and every other value
     * reaches the default.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so a mismatched target throws ClassCastException
     * only when run executes.
     */
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                j_2.d((j_2) target);
                return;
            case 1:
                ((TooltipCompatHandlerBridge) target).hide();
                return;
            case 2: {
                Activity activity = (Activity) target;
                // A finishing activity is left alone, and nothing is recreated.
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    boolean recreated = false;
                    if (sdk >= 28) {
                        activity.recreate();
                        recreated = true;
                    } else {
                        // API 26 and 27 relaunch through the activity thread
                        boolean relaunchNeeded = sdk == 26 || sdk == 27;
                        // Because && binds tighter than ||, this skips the reflective path in two
                        // cases: API 26 or 27 with no relaunch method, or neither stop method
                        // present. For example, API 25 with performStopMethod set enters it, while
                        // API 26 with requestRelaunchMethod null falls through to the plain
                        // recreate.
                        if (!(relaunchNeeded && ActivityRecreation.requestRelaunchMethod == null
                                || ActivityRecreation.performStopMethod == null
                                && ActivityRecreation.performStopLegacyMethod == null)) {
                            try {
                                Object token = ActivityRecreation.tokenField.get(activity);
                                if (token != null) {
                                    Object mainThread = ActivityRecreation.mainThreadField.get(activity);
                                    if (mainThread != null) {
                                        Application application = activity.getApplication();
                                        ActivityRecreation.LifecycleCheckCallbacks callbacks =
                                                new ActivityRecreation.LifecycleCheckCallbacks(activity);
                                        // The callbacks are registered before the relaunch request
                                        // and removed only through posts to the main handler, so
                                        // they stay registered until those queued tasks run.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = ActivityRecreation.mainHandler;
                                        handler.post(new AttachTokenTask(callbacks, token));
                                        try {
                                            if (relaunchNeeded) {
                                                Method relaunch = ActivityRecreation.requestRelaunchMethod;
                                                Boolean no = Boolean.FALSE;
                                                // Invokes the relaunch method with nine arguments:
                                                // token, null, null, 0, false, null, null, false,
                                                // false.
                                                relaunch.invoke(mainThread,
                                                        new Object[] {token, null, null, 0, no, null, null, no, no});
                                            } else {
                                                activity.recreate();
                                            }
                                        } catch (Throwable error) {
                                            // On failure, unregistering is still posted before the
                                            // error is rethrown; the outer catch then swallows it,
                                            // and the plain recreate below runs.
                                            ActivityRecreation.mainHandler.post(
                                                    new UnregisterCallbacksTask(application, callbacks));
                                            throw error;
                                        }
                                        handler.post(new UnregisterCallbacksTask(application, callbacks));
                                        recreated = true;
                                    }
                                }
                            } catch (Throwable error) {
                                // falls back to a plain recreate below
                            }
                        }
                    }
                    // recreated is still false when the token or main thread is null, when the
                    // reflective path was skipped, or when anything in it threw.
                    if (!recreated) {
                        activity.recreate();
                    }
                }
                return;
            }
            case 3:
                ((androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader) target).loadInternal();
                return;
            case 4:
                ((PendingQuery) target).getClass();
                throw null;
            case 5: {
                TaskScheduler scheduler = (TaskScheduler) target;
                // Hands the work to the scheduler's worker as a DispatchTask of kind 5, instead of
                // doing it on the calling thread.
                scheduler.worker.submit(new DispatchTask(scheduler, 5));
                return;
            }
            case 6: {
                InstallationsClient client = (InstallationsClient) target;
                Object lock = InstallationsClient.lock;
                client.getClass();
                InstallationEntry entry;
                // The static lock serializes every client in this process, and the
                // CrossProcessLock acquired inside it also covers the read and write; the release
                // in finally is skipped when acquire returned null.
                synchronized (lock) {
                    App app = client.app;
                    app.checkNotDeleted();
                    androidx.appcompat.widget.CrossProcessLock processLock = androidx.appcompat.widget.CrossProcessLock.acquire(app.context);
                    try {
                        entry = client.store.read();
                        int status = entry.status;
                        // Only entries with status 1 or 2 get a freshly created id and are
                        // rewritten with status 3; any other status leaves the stored entry
                        // unchanged.
                        if (status == 2 || status == 1) {
                            String id = client.createId(entry);
                            EntryStore store = client.store;
                            InstallationEntry.Builder builder = new InstallationEntry.Builder(entry);
                            builder.id = id;
                            builder.setStatus(3);
                            entry = builder.build();
                            store.write(entry);
                        }
                    } finally {
                        if (processLock != null) {
                            processLock.releaseAndClose();
                        }
                    }
                }
                // The cache update and refresh run outside both locks, using either the rewritten
                // entry or the unchanged one.
                client.updateCache(entry);
                client.executor.execute(new RefreshTask(client));
                return;
            }
            case 7: {
                EditActivity editActivity = (EditActivity) target;
                Intrinsics.checkNotNull(editActivity, "this$0");
                // Launches the save coroutine in the activity's lifecycleScope with default start,
                // so it is tied to that lifecycle rather than outliving the activity.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(editActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new TextChangedSaveCoroutine(editActivity).invoke(continuation));
                return;
            }
            default:
                // Reached by kinds above 7 and by negative kinds, whose target must be a
                // NendAdNativeClient.Callback.
                net.nend.android.l.NativeClientTask.run((NendAdNativeClient.Callback) target);
                return;
        }
    }
}
