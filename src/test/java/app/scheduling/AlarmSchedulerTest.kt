/*
 * Tests AlarmScheduler against a WorkManager on an in-memory database and reads the alarms that
 * Robolectric records for the AlarmManager. schedule() inserts the work spec if it is absent, asks
 * the scheduler for an alarm, and returns the system id stored for the spec at generation 0, so
 * each test sees both the id allocation and the alarm that was set. The next id is kept in the
 * preference table under next_alarm_manager_id.
 */
package app.scheduling

import android.app.AlarmManager
import android.content.Context
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.*
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlarmSchedulerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    // In-memory database; WorkManager's own jobs don't run.
    private val workManager =
        WorkManagerImpl(context, Configuration.Builder().build(), WorkManagerTaskExecutor {}, true)
    private val database = workManager.workDatabase
    @After
    fun closeDatabase() = database.close()

    /**
     * A getter, so each use reads the alarms scheduled so far.
     */
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms

    private fun schedule(workSpecId: String, triggerAt: Long): Int {
        val specs = database.workSpecDao()
        // The spec is inserted only once, so a second schedule for the same id reuses it.
        if (specs.getWorkSpec(workSpecId) == null) specs.insertWorkSpec(WorkSpec(workSpecId, "W"))
        AlarmScheduler.scheduleAlarm(context, workManager, workSpecId, triggerAt)
        return database.systemIdInfoDao().getSystemIdInfo(workSpecId, 0)!!.systemId
    }

    @Test
    fun scheduleGivesEachSpecAStableIdAndOneExactAlarm() {
        assertEquals(0, schedule("w", 1_000L))
        // Rescheduling "w" keeps id 0, a new spec gets 1, and the stored counter then reads 2.
        assertEquals(0, schedule("w", 2_000L))
        assertEquals(1, schedule("v", 3_000L))
        assertEquals(2L, database.preferenceDao().getLongValue("next_alarm_manager_id"))

        // Still two alarms: the second schedule for "w" replaced its first, leaving the later
        // trigger time of 2000.
        assertEquals(2, alarms.size)
        val alarm = alarms[0]
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(2_000L, alarm.triggerAtTime)
        // The pending intent's request code is the spec's system id.
        assertEquals(0, shadowOf(alarm.operation).requestCode)
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals("ACTION_DELAY_MET", intent.action)
        assertEquals("w", intent.getStringExtra("KEY_WORKSPEC_ID"))
    }

    @Test
    fun storedCounterWrapsAfterMaxValue() {
        // The counter at Int.MAX_VALUE is handed out once, and the next spec wraps around to 0.
        database.preferenceDao().insertPreference(Preference("next_alarm_manager_id", Int.MAX_VALUE.toLong()))
        assertEquals(Int.MAX_VALUE, schedule("w", 1_000L))
        assertEquals(0, schedule("v", 1_000L))
    }

    @Test
    fun cancelRemovesOnlyTheMatchingAlarm() {
        // Cancelling before any alarm exists must not fail.
        AlarmScheduler.cancelAlarm(context, 5, "w")
        AlarmScheduler.setExactAlarm(context, "w", 5, 1_000L)
        AlarmScheduler.setExactAlarm(context, "v", 6, 1_000L)
        AlarmScheduler.cancelAlarm(context, 5, "w")
        // Only the alarm with request code 6 for "v" remains.
        assertEquals(listOf(6), alarms.map { shadowOf(it.operation).requestCode })
    }
}
