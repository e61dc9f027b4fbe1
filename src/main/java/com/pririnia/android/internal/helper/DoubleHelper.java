/*
 * Rounds a double half-up to a given number of decimal places via its BigDecimal form; negative
 * counts act as positive.
 */
package com.pririnia.android.internal.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class DoubleHelper {

    public static double round(double value, int places) {
        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(Math.abs(places), RoundingMode.HALF_UP);
        return bd.doubleValue();
    }
}
