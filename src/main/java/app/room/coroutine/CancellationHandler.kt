/*
 * Cancels both the held CancellationSignal and the Job whenever invoked, ignoring the cause it
 * receives.
 */
package app.room.coroutine

import android.os.CancellationSignal
import kotlinx.coroutines.Job

public class CancellationHandler(private val signal: CancellationSignal, private val job: Job) : (Throwable?) -> Unit {
    public override fun invoke(cause: Throwable?) {
        signal.cancel()
        job.cancel(null)
    }
}
