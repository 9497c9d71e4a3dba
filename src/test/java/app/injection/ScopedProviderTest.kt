/*
 * Tests that a scoped provider runs its wrapped provider once and then keeps returning the stored
 * value, null included. It also checks that a re-entrant get() during that first run fails when
 * the inner and outer runs produce different values, and succeeds when they match.
 */
package app.injection

import org.junit.Assert.*
import org.junit.Test

class ScopedProviderTest {

    @Test
    fun scopedProviderMemoisesTheFirstValue() {
        var calls = 0
        assertSame(this, ScopedProvider.of(InstanceProvider(this)).get())
        val counter = ScopedProvider.of(Provider { ++calls })
        assertEquals(1, counter.get())
        assertEquals(1, counter.get())
        val nulls = ScopedProvider.of(Provider<Any?> { calls++; null })
        assertNull(nulls.get())
        assertNull(nulls.get())
        // One call comes from the counter and one from the null provider, so a stored null is not
        // computed again.
        assertEquals(2, calls)
    }

    @Test
    fun reentrantCallMayOnlyStoreTheSameValue() {
        var calls = 0
        lateinit var self: ScopedProvider<Any>
        // The outer run gets "inner" from the nested get(), giving "outer inner", which clashes
        // with the "inner" already stored by the nested call.
        self = ScopedProvider(Provider { if (calls++ == 0) "outer " + self.get() else "inner" })
        val message = assertThrows(IllegalStateException::class.java) { self.get() }.message!!
        assertTrue(message, message.contains("inner & outer inner") && message.endsWith("circular dependency."))

        // calls is 2 here, so the first run re-enters once; both the nested and the outer run
        // return "x", and storing the same value twice is accepted.
        self = ScopedProvider(Provider { if (calls++ == 2) self.get(); "x" })
        assertEquals("x", self.get())
    }
}
