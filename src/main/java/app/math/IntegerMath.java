package app.math;

import java.math.RoundingMode;

public final class IntegerMath {
    /*
     * Returns {@code x / y}, rounded according to the given rounding mode.
     */
    public static int divideRounding(int x, int y, RoundingMode mode) {
        // Throws NullPointerException for a null mode before y is checked.
        mode.getClass();
        if (y == 0) {
            throw new ArithmeticException("/ by zero");
        }
        int div = x / y; // integer division rounds toward zero
        int rem = x - y * div; // equal to x % y
        if (rem == 0) {
            return div;
        }
        // 1 if x and y have the same sign, -1 otherwise
        int signum = 1 | ((x ^ y) >> (Integer.SIZE - 1));
        // Example: x = -7, y = 2 gives div -3 and rem -1. x ^ y is negative, so the shift yields
        // -1 and signum is -1.
        boolean increment = false;
        switch (mode) {
            case UNNECESSARY:
                if (rem != 0) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                // fall through
            case DOWN:
                break;
            case CEILING:
                increment = signum > 0;
                break;
            case FLOOR:
                increment = signum < 0;
                break;
            case UP:
                increment = true;
                break;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                int absRem = Math.abs(rem);
                // Example: x = 7, y = 2 gives absRem 1 and |y| - absRem 1, so the value is 0 and
                // exactly halfway. div is 3 and odd, so HALF_EVEN and HALF_UP give 4, and
                // HALF_DOWN gives 3.
                int cmpRemToHalfDivisor = absRem - (Math.abs(y) - absRem);
                // subtracting two nonnegative ints can't overflow
                // cmpRemToHalfDivisor has the same sign as compare(abs(rem), abs(y) / 2).
                if (cmpRemToHalfDivisor == 0) { // exactly on the half mark
                    increment =
                            (mode == RoundingMode.HALF_UP | (mode == RoundingMode.HALF_EVEN & (div & 1) != 0));
                } else {
                    increment = cmpRemToHalfDivisor > 0; // closer to the UP value
                }
                break;
            default:
                throw new AssertionError();
        }
        // Adding signum moves away from zero. For -7 / 2 with UP, div -3 becomes -4.
        return increment ? div + signum : div;
    }

    /*
     * Returns the base-2 logarithm of {@code x}, rounded according to the given
     * rounding mode.
     */
    public static int log2(int x, RoundingMode mode) {
        // Zero and negative x are rejected in every mode, UNNECESSARY included.
        if (x <= 0) {
            throw new IllegalArgumentException("x (" + x + ") must be > 0");
        }
        switch (mode) {
            case UNNECESSARY:
                // x > 0 already holds here; the bit test passes only for powers of two.
                if (!(x > 0 & (x & (x - 1)) == 0)) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                // fall through
            case DOWN:
            case FLOOR:
                // Example: x = 10 has 28 leading zeros, so 31 - 28 = 3.
                return (Integer.SIZE - 1) - Integer.numberOfLeadingZeros(x);

            case UP:
            case CEILING:
                // Subtracting 1 keeps exact powers exact: 8 gives 3, 9 gives 4, and 1 gives 32 -
                // 32 = 0.
                return Integer.SIZE - Integer.numberOfLeadingZeros(x - 1);

            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                // Since sqrt(2) is irrational, log2(x) - logFloor cannot be exactly 0.5
                int leadingZeros = Integer.numberOfLeadingZeros(x);
                // floor(2**(logFloor + 0.5))
                int cmp = 0xB504F333 >>> leadingZeros;
                // x > 0 means leadingZeros is at least 1, so cmp is nonnegative and cmp - x cannot
                // overflow; its sign bit is the increment.
                int logFloor = (Integer.SIZE - 1) - leadingZeros;
                // adds 1 when cmp < x
                return logFloor + ((cmp - x) >>> (Integer.SIZE - 1));

            default:
                throw new AssertionError();
        }
    }
}
