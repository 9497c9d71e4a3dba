/*
 * Checks IntegerMath's rounding division against BigDecimal for every RoundingMode over small
 * signed operands, and its rounded base-2 logarithm against bit counts and floating-point logs. It
 * also checks the exceptions raised for zero divisors, a null mode, inexact UNNECESSARY results
 * and non-positive arguments.
 */
package app.math

import java.math.BigDecimal
import java.math.RoundingMode
import java.math.RoundingMode.*
import kotlin.math.ln
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class IntegerMathTest {

    @Test
    fun divideRoundsLikeBigDecimalInEveryMode() {
        for (mode in RoundingMode.values()) for (x in -9..9) for (y in -4..4) {
            // These cases are skipped because BigDecimal throws for them; errorPaths covers them.
            if (y == 0 || (mode == UNNECESSARY && x % y != 0)) continue
            val expected = BigDecimal(x).divide(BigDecimal(y), 0, mode).toInt()
            assertEquals("$x/$y $mode", expected, IntegerMath.divideRounding(x, y, mode))
        }
    }

    @Test
    fun log2RoundsInEveryMode() {
        for (x in 1..(1 shl 16)) {
            // Example: 12 has 28 leading zeros, so the floor is 3; it is not a power of two, so
            // the ceiling is 4, while 8 gives 3 for both.
            val floor = 31 - Integer.numberOfLeadingZeros(x)
            val ceiling = if (Integer.bitCount(x) == 1) floor else floor + 1
            assertEquals(floor, IntegerMath.log2(x, FLOOR))
            assertEquals(floor, IntegerMath.log2(x, DOWN))
            assertEquals(ceiling, IntegerMath.log2(x, CEILING))
            assertEquals(ceiling, IntegerMath.log2(x, UP))
            // For 12, the log is about 3.585, which rounds to 4.
            val nearest = (ln(x.toDouble()) / ln(2.0)).roundToInt()
            for (mode in listOf(HALF_UP, HALF_DOWN, HALF_EVEN)) assertEquals("$x", nearest, IntegerMath.log2(x, mode))
        }
        assertEquals(3, IntegerMath.log2(8, UNNECESSARY))
        // Int.MAX_VALUE is 2^31 - 1, whose log is just under 31, so it rounds to 31.
        assertEquals(31, IntegerMath.log2(Int.MAX_VALUE, HALF_EVEN))
    }

    @Test
    fun errorPaths() {
        val arithmetic = ArithmeticException::class.java
        val illegal = IllegalArgumentException::class.java
        assertThrows(arithmetic) { IntegerMath.divideRounding(7, 2, UNNECESSARY) }
        assertEquals("/ by zero", assertThrows(arithmetic) { IntegerMath.divideRounding(1, 0, DOWN) }.message)
        assertThrows(NullPointerException::class.java) { IntegerMath.divideRounding(1, 0, null) }
        assertThrows(arithmetic) { IntegerMath.log2(9, UNNECESSARY) }
        assertEquals("x (0) must be > 0", assertThrows(illegal) { IntegerMath.log2(0, FLOOR) }.message)
        assertThrows(illegal) { IntegerMath.log2(-8, UNNECESSARY) }
    }
}
