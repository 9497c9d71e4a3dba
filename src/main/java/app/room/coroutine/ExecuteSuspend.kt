/*
 * Calls the callable directly on the caller's thread; nothing here suspends.
 */
package app.room.coroutine

import java.util.concurrent.Callable

public suspend fun executeSuspend(callable: Callable<Any?>) = callable.call()
