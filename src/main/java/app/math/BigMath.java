package app.math;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public abstract class BigMath {
    final static BigInteger seedValue = new BigInteger("16a09e667f3bcc908b2fb1366ea957d3e3adec17512775099da2f590b0667322a", 16);
    private static final double logTen = Math.log(10);
    private static final double logTwo = Math.log(2);

    public static BigInteger divideRounded(BigInteger arg1, BigInteger arg2, RoundingMode arg3)
    {
        BigDecimal bigArg1 = new BigDecimal(arg1);
        BigDecimal bigArg2 = new BigDecimal(arg2);
        return bigArg1.divide(bigArg2,0,arg3).toBigIntegerExact();
    }
}
