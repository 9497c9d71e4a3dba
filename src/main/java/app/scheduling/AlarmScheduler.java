package app.scheduling;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.a_2;

import app.work.core.WorkManagerCore;
import app.work.logging.WorkLogger;
import app.work.model.PreferenceRecord;
import app.work.model.PreferenceStore;
import app.work.model.PreferenceStoreImpl;
import app.work.model.SystemIdRecord;
import app.work.model.SystemIdStore;
import app.work.utils.IdAllocator;

/**
 * Sets one exact alarm per work spec, keyed by an integer id that is stored so later calls reuse
 * it.
 */
public final class AlarmScheduler {
    public static final int DEFAULT_ID = 0;

    static {
        WorkLogger.makeTag("Alarms");
    }

    public static void cancelAlarm(
            Context context,
            int alarmId,
            String workSpecId) {
        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE makes getService return null when no matching PendingIntent exists, so
        // there is nothing to cancel. FLAG_IMMUTABLE only exists from API 23.
        int flags = Build.VERSION.SDK_INT >= Build
                .VERSION_CODES.M
                ? PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_NO_CREATE;
        // The request code and intent must match those in setExactAlarm, or the cancel misses the
        // scheduled alarm.
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
                a_2.a(context, workSpecId), flags);
        if (pendingIntent != null && alarmManager != null) {
            WorkLogger logger = WorkLogger.get();
            String.format("Cancelling existing alarm with (workSpecId, systemId) "
                            + "(%s, %s)", workSpecId, alarmId);
            logger.debug();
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
        // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and replaces its extras.
        int flags = Build.VERSION.SDK_INT >= Build
                .VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE :
                PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
                a_2.a(context, workSpecId),
                flags);
        if (alarmManager != null) {
            // Type 0 is RTC_WAKEUP, so triggerAtMillis is wall-clock time in the same base as
            // System.currentTimeMillis.
            alarmManager.setExact(0, triggerAtMillis, pendingIntent);
        }
    }

    public static void scheduleAlarm(
            Context context,
            WorkManagerCore workManager,
            String workSpecId,
            long triggerAtMillis) {

        WorkDatabase workDatabase = workManager.database;
        SystemIdStore workSpecDao = (SystemIdStore) workDatabase.r();

        SystemIdRecord workSpec = workSpecDao.find(workSpecId);
        // A spec that already has an id keeps it. The old alarm is cancelled before the new one is
        // set.
        if (workSpec != null) {
            int alarmId = workSpec.systemId;
            cancelAlarm(context, alarmId, workSpecId);
            setExactAlarm(context, workSpecId, alarmId, triggerAtMillis);
        } else {
            int alarmId;
            // Reading and bumping the counter happen under one lock, so two callers in this
            // process cannot get the same id.
            synchronized (IdAllocator.class) {
                workDatabase.c();
                try {
                    Long id = ((PreferenceStoreImpl) workDatabase.q()).readLong("next_alarm_manager_id");
                    // With no stored counter, ids start at 0.
                    int nextId = (id != null) ? id.intValue() : DEFAULT_ID;
                    alarmId = nextId;
                    // Wraps instead of overflowing. A stored 2147483647 hands out that id and
                    // stores 0 as the next one.
                    if (nextId != Integer.MAX_VALUE) {
                        nextId++;
                    } else {
                        nextId = DEFAULT_ID;
                    }
                    PreferenceStore preferenceStore = workDatabase.q();
                    ((PreferenceStoreImpl) preferenceStore).insert(new PreferenceRecord("next_alarm_manager_id",
                            nextId));
                    workDatabase.n();
                } finally {
                    workDatabase.j();
                }
            }
            // Recording the mapping lets the next call for this spec take the reuse branch.
            workSpecDao.insert(new SystemIdRecord(workSpecId, alarmId));
            setExactAlarm(context, workSpecId, alarmId, triggerAtMillis);
        }
    }
}
