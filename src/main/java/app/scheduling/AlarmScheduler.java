/*
 * Schedules exact wake-up alarms that send a WorkManager delay-met intent for a work spec to a
 * service. scheduleAlarm reuses the system id already stored for the work spec, cancelling and
 * resetting its alarm. Otherwise it allocates a new id from a counter in the preference table,
 * records it, and sets the alarm. The id is the PendingIntent request code, which is what lets
 * cancelAlarm and setExactAlarm address the same alarm.
 */
package app.scheduling;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.systemalarm.CommandHandlerBridge;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.impl.utils.IdGenerator;

public final class AlarmScheduler {
    public static final int DEFAULT_ID = 0;
    private static final String TAG;

    static {
        TAG = Logger.tagWithPrefix("Alarms");
    }

    public static void cancelAlarm(
            Context context,
            int alarmId,
            String workSpecId) {
        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE makes getService return null instead of creating a PendingIntent when
        // none matches this id and intent, so nothing is cancelled if no alarm exists.
        // FLAG_IMMUTABLE is added only from API 23 (M) on.
        int flags = Build.VERSION.SDK_INT >= Build
                .VERSION_CODES.M
                ? PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_NO_CREATE;
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
                CommandHandlerBridge.createDelayMetIntent(context, workSpecId), flags);
        if (pendingIntent != null && alarmManager != null) {
            Logger logger = Logger.get();
            String message = String.format("Cancelling existing alarm with (workSpecId, systemId) "
                            + "(%s, %s)", workSpecId, alarmId);
            logger.debug(TAG, message);
            alarmManager.cancel(pendingIntent);
        }
    }

    public static void setExactAlarm(
            Context context,
            String workSpecId,
            int alarmId,
            long triggerAtMillis) {

        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras, so setting
        // again for the same alarmId replaces the alarm rather than adding a second one.
        int flags = Build.VERSION.SDK_INT >= Build
                .VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE :
                PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
                CommandHandlerBridge.createDelayMetIntent(context, workSpecId),
                flags);
        if (alarmManager != null) {
            // RTC_WAKEUP treats triggerAtMillis as wall-clock milliseconds since the epoch and
            // wakes the device when the alarm fires.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        }
    }

    public static void scheduleAlarm(
            Context context,
            WorkManagerImpl workManager,
            String workSpecId,
            long triggerAtMillis) {

        WorkDatabase workDatabase = workManager.getWorkDatabase();
        SystemIdInfoDao systemIdInfoDao = workDatabase.systemIdInfoDao();

        // The second argument is fixed at 0 here and in the insert below, so lookups find the
        // records this method writes.
        SystemIdInfo systemIdInfo = systemIdInfoDao.getSystemIdInfo(workSpecId, 0);
        if (systemIdInfo != null) {
            int alarmId = systemIdInfo.systemId;
            // Cancelling first clears any alarm still registered under this id before the new time
            // is set.
            cancelAlarm(context, alarmId, workSpecId);
            setExactAlarm(context, workSpecId, alarmId, triggerAtMillis);
        } else {
            int alarmId;
            // The class lock plus the transaction make the read-then-increment of the counter one
            // step within the process, so two concurrent callers do not receive the same id.
            synchronized (IdGenerator.class) {
                workDatabase.beginTransaction();
                try {
                    Long id = workDatabase.preferenceDao().getLongValue("next_alarm_manager_id");
                    // A missing counter starts at 0, and the counter wraps at the top. For
                    // example, a stored 5 yields alarmId 5 and stores 6, while a stored 2147483647
                    // yields that id and stores 0.
                    int nextId = (id != null) ? id.intValue() : DEFAULT_ID;
                    alarmId = nextId;
                    if (nextId != Integer.MAX_VALUE) {
                        nextId++;
                    } else {
                        nextId = DEFAULT_ID;
                    }
                    PreferenceDao preferenceStore = workDatabase.preferenceDao();
                    preferenceStore.insertPreference(new Preference("next_alarm_manager_id",
                            (long) nextId));
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
            }
            // Recording the id sends later calls for this work spec down the first branch, where
            // the same id is reused.
            systemIdInfoDao.insertSystemIdInfo(new SystemIdInfo(workSpecId, 0, alarmId));
            setExactAlarm(context, workSpecId, alarmId, triggerAtMillis);
        }
    }
}
