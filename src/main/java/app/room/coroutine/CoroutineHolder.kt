/*
 * Defines a coroutine context element with no data, found in a context by its companion Key.
 */
package app.room.coroutine

import kotlin.coroutines.CoroutineContext

public class CoroutineHolder : CoroutineContext.Element {
    public override val key: CoroutineContext.Key<CoroutineHolder> = Key

    public companion object Key : CoroutineContext.Key<CoroutineHolder> {}
}
