/*
 * Gives whole-number division of BigIntegers with a chosen rounding mode, done through BigDecimal
 * at scale 0.
 */
package app.math;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public abstract class BigMath {
    final static BigInteger seedValue = new BigInteger("16a09e667f3bcc908b2fb1366ea957d3e3adec17512775099da2f590b0667322a", 16);
    private static final double logTen = Math.log(10);
    private static final double logTwo = Math.log(2);

    public static BigInteger divideRounded(BigInteger dividend, BigInteger divisor, RoundingMode roundingMode)
    {
        BigDecimal bigDividend = new BigDecimal(dividend);
        BigDecimal bigDivisor = new BigDecimal(divisor);
        // For example, 7 / 2 gives 4 with HALF_UP and 3 with DOWN. A zero divisor throws
        // ArithmeticException, and so does UNNECESSARY when the division is inexact.
        return bigDividend.divide(bigDivisor,0,roundingMode).toBigIntegerExact();
    }
}
