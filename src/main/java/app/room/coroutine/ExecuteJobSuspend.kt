/*
 * Runs the callable on the calling thread, then resumes the continuation with its result or with
 * any Throwable it throws.
 */
package app.room.coroutine

import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.Callable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

public fun executeJobSuspend(callable: Callable<Any?>, continuation: CancellableContinuation<Any?>) {
    try {
        continuation.resume(callable.call())
    } catch (throwable: Throwable) {
        continuation.resumeWithException(throwable)
    }
}
