/*
 * Tests whether a double holds a whole number by inspecting its exponent and significand bits.
 */
package app.math;

import com.google.common.base.Preconditions;

public abstract class MathUtil {
    public static final int ZERO = 0;

    static {
        Math.log(2.0);
    }

    public static boolean isInteger(double value) {
        // NaN and infinities have exponent 1024 and are never whole.
        if (Math.getExponent(value) > 1023) {
            return false;
        }
        if (value == 0.0) {
            return true;
        }
        Preconditions.checkArgument(Math.getExponent(value) <= 1023, "not a normal value");
        int exponent = Math.getExponent(value);
        // Keeps the 52 stored significand bits. For 2.5, exponent 1, two bits lie below the point
        // and 2 > 1 gives false; 6.0 gives 1 <= 2, true.
        long bits = Double.doubleToRawLongBits(value) & 4503599627370495L;
        if (exponent == -1023) {
            bits <<= 1;
        } else {
            bits |= 4503599627370496L;
        }
        // whole only if no significand bit lies below the binary point
        return 52 - Long.numberOfTrailingZeros(bits) <= Math.getExponent(value);
    }
}
