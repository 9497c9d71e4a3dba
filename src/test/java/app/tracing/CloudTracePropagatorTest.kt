/*
 * Checks that CloudTracePropagator writes one X-Cloud-Trace-Context header, through a setter that
 * stores into a map. The header holds the trace id, a slash, the span id in unsigned decimal, then
 * ";o=" and the sampled bit. Null arguments must raise NullPointerException whose message names
 * the argument.
 */
package app.tracing

import app.tracing.format.TracePropagator.HeaderSetter
import io.opencensus.trace.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class CloudTracePropagatorTest {
    private val trace = "4bf92f3577b34da6a3ce929d0e0e4736"
    private val setter = HeaderSetter<MutableMap<String, String>> { carrier, key, value -> carrier[key] = value }

    /**
     * Builds a span context from the shared trace id, a hex span id and an options byte.
     */
    private fun context(spanHex: String, options: Int) = SpanContext.create(
        TraceId.fromLowerBase16(trace), SpanId.fromLowerBase16(spanHex), TraceOptions.fromByte(options.toByte()))

    private fun header(spanHex: String, options: Int) =
        mutableMapOf<String, String>().also { CloudTracePropagator().inject(context(spanHex, options), it, setter) }

    @Test
    fun injectWritesTraceIdSpanIdAndSampledFlag() {
        // Hex 00f067aa0ba902b7 is 67667974448284343 in decimal, and options 1 is sampled.
        assertEquals(mapOf("X-Cloud-Trace-Context" to "$trace/67667974448284343;o=1"), header("00f067aa0ba902b7", 1))
    }

    @Test
    fun spanIdIsUnsignedDecimalAndOnlyTheSampledBitCounts() {
        // All ones prints as 2^64 - 1 rather than as a negative signed long.
        assertEquals("$trace/18446744073709551615;o=0", header("ffffffffffffffff", 0)["X-Cloud-Trace-Context"])
        // Options 2 lacks the sampled bit, so it writes o=0; hex 8000000000000000 is 2^63.
        assertEquals("$trace/9223372036854775808;o=0", header("8000000000000000", 2)["X-Cloud-Trace-Context"])
        // Options 3 has the sampled bit, and a zero span id prints as 0.
        assertEquals("$trace/0;o=1", header("0000000000000000", 3)["X-Cloud-Trace-Context"])
    }

    @Test
    fun injectRejectsNullArguments() {
        val propagator = CloudTracePropagator()
        val context = context("00f067aa0ba902b7", 1)
        val carrier = mutableMapOf<String, String>()
        fun npe(block: () -> Unit) = assertThrows(NullPointerException::class.java, block).message
        // Each call has exactly one null argument, so the message shows which argument is checked.
        assertEquals("spanContext", npe { propagator.inject(null, carrier, setter) })
        assertEquals("setter", npe { propagator.inject(context, carrier, null) })
        assertEquals("carrier", npe { propagator.inject(context, null, setter) })
    }
}
