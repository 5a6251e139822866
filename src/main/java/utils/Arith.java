package utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for money: doubles go through BigDecimal so that, for example,
 * 3 × 0.1 gives 0.3 and not 0.30000000000000004.
 */
public class Arith {

    /**
     * Multiplies two numbers exactly, e.g. a count and a unit price.
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }
}
