package com.obreno.salesman.base.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on number texts (BigDecimal), free of double rounding noise.
 */
public class CalcUtils {
    /** Decimal places of a quotient. */
    private static final int DEF_DIV_SCALE = 10;

    /**
     * v1 / v2 rounded half-up to 10 decimal places, e.g. div("1", "3") is 0.3333333333. A zero
     * divisor throws ArithmeticException.
     */
    public static double div(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.divide(b2, DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
