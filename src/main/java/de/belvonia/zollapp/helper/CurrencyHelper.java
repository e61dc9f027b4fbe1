/*
 * Formats doubles as currency strings and parses currency strings back into numbers.
 * StringManipulationHelper does both, and it always gets Constants.MONETARY_LOCALE, so formatted
 * output can be parsed again in the same locale.
 */
package de.belvonia.zollapp.helper;

import com.pririnia.android.internal.helper.StringManipulationHelper;

import de.belvonia.zollapp.Constants;

import java.text.ParseException;

/**
 * Provides methods to parse numbers to currency values.
 */
public final class CurrencyHelper {

    /**
     * Uses two fraction digits by default.
     */
    public static String formatCurrencyAmount(final double sourceAmount) {
        return formatCurrencyAmount(sourceAmount, 2);
    }

    public static String formatCurrencyAmount(final double sourceAmount, int digits) {
        return StringManipulationHelper.formatCurrencyAmount(sourceAmount, digits, Constants.MONETARY_LOCALE);
    }

    public static Number parseCurrencyAmount(String currencyString) throws ParseException {
        return StringManipulationHelper.parseCurrencyAmount(currencyString, Constants.MONETARY_LOCALE);
    }

}
