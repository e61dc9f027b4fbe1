/*
 * Static text utilities: umlaut folding, file-name trimming, locale-aware money formatting and
 * parsing, colored free-amount hints, HTML decoding, link underline removal and MD5 hex digests.
 * The money methods share one format builder, so formatting and parsing use the same separators,
 * and removeUnderlines swaps in URLSpanNoUnderline spans.
 */
package com.pririnia.android.internal.helper;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import de.belvonia.zollapp.Constants.SpecialProductFreeAmount;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.api.LibraryAPI;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public class StringManipulationHelper {

	/**
	 * Maps each umlaut to its bare vowel, e.g. "Bäume" becomes "Baume"; a null input throws.
	 */
	public static String replaceGermanUmlauts(String input) {
		return input.replace("Ä", "A")
				.replace("Ö", "O")
				.replace("Ü", "U")
				.replace("ä", "a")
				.replace("ö", "o")
				.replace("ü", "u");
	}

	/**
	 * Keeps only the name after the last separator and before the last dot, e.g.
	 * "/data/report.v2.json" gives "report.v2" with "/" as separator; null gives an empty string.
	 */
	public static String removeExtension(String filePath) {
		if (filePath == null) return "";

		// if there is no dir in front
		// then remove nothing
		int startIndex = 0;
		int lastSeparator = filePath.lastIndexOf(System.getProperty("file.separator"));
		if (lastSeparator != -1) {
			startIndex = lastSeparator + 1;
			filePath = filePath.substring(startIndex);
		}

		int endIndex = filePath.lastIndexOf(".");
		if (endIndex == -1) {
			// there is no dot
			// then the complete string is the file name
			return filePath;
		}

		return filePath.substring(0, endIndex);
	}

	public static String formatCurrencyAmount(double amount, int fractionDigits) {
		return formatCurrencyAmount(amount, fractionDigits, Locale.getDefault());
	}

	/**
	 * Fixes the fraction digits exactly, e.g. 1234.5 with 2 digits in the German locale gives
	 * "1.234,50".
	 */
	public static String formatCurrencyAmount(double amount, int fractionDigits, Locale locale) {
		DecimalFormat monetaryFormat = makeMonetaryFormat(locale);
		monetaryFormat.setMinimumFractionDigits(fractionDigits);
		monetaryFormat.setMaximumFractionDigits(fractionDigits);
		return monetaryFormat.format(amount);
	}

	public static Number parseCurrencyAmount(String amount, Locale locale) throws ParseException {
		DecimalFormat monetaryFormat = makeMonetaryFormat(locale);
		return monetaryFormat.parse(amount);
	}

	/**
	 * Copies the monetary decimal separator into the plain one, so amounts are written and read
	 * with the locale's currency separator; each call builds a fresh format.
	 */
	private static DecimalFormat makeMonetaryFormat(Locale locale) {
		DecimalFormat monetaryFormat = (DecimalFormat) DecimalFormat.getInstance(locale);
		DecimalFormatSymbols symbols = monetaryFormat.getDecimalFormatSymbols();
		char decimalSeparator = symbols.getMonetaryDecimalSeparator();
		symbols.setDecimalSeparator(decimalSeparator);
		monetaryFormat.setDecimalFormatSymbols(symbols);
		return monetaryFormat;
	}

	/**
	 * Builds the hint for the user's free amounts: OUTSIDE_FREE_AMOUNT uses the overloaded text
	 * and red, every other value the ok text and green. The amounts from LibraryAPI are joined and
	 * put into the string's format placeholder.
	 */
	public static Spannable getColorTextForFreeamount(SpecialProductFreeAmount freeAmount, Context context) {
		String stringSource;
		List<String> freeamountList;
		if(freeAmount == SpecialProductFreeAmount.OUTSIDE_FREE_AMOUNT) {
			stringSource = context.getString(R.string.special_products_and_result_hint_overloaded);
			freeamountList = LibraryAPI.getInstance().getUserSliderFreeamounts(SpecialProductFreeAmount.OUTSIDE_FREE_AMOUNT);
		} else {
			stringSource = context.getString(R.string.special_products_and_result_hint_ok);
			freeamountList = LibraryAPI.getInstance().getUserSliderFreeamounts(SpecialProductFreeAmount.INSIDE_FREE_AMOUNT);
		}

		StringBuilder freeamountsString = new StringBuilder();

		if(freeamountList.size() > 0) {
			for (String freeamount : freeamountList) {
				freeamountsString.append(freeamount);

				// A comma follows each entry whose first index is not the last, e.g. ["1 l", "200
				// g"] gives "1 l, 200 g".
				if (freeamountList.indexOf(freeamount) != freeamountList.size() - 1) {
					freeamountsString.append(", ");
				}
			}
		}

		String finalString = String.format(stringSource, freeamountsString.toString());
		Spannable spannableString = new SpannableString(finalString);

		// The color covers the first place where the joined amounts occur in the final text.
		if(freeAmount == SpecialProductFreeAmount.OUTSIDE_FREE_AMOUNT) {
			spannableString.setSpan(
					new ForegroundColorSpan(
							ContextCompat.getColor(context, R.color.bmf_red)),
					finalString.indexOf(freeamountsString.toString()),
					finalString.indexOf(freeamountsString.toString()) + freeamountsString.toString().length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			);
		} else {
			// With no amounts the ok hint stays uncolored.
			if (freeamountList.size() > 0) {
				spannableString.setSpan(
						new ForegroundColorSpan(
								ContextCompat.getColor(context, R.color.bmf_green)),
						finalString.indexOf(freeamountsString.toString()),
						finalString.indexOf(freeamountsString.toString()) + freeamountsString.toString().length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
				);
			}
		}
		return spannableString;
	}

	public static Spanned decodeHTMLString(String htmlString) {
		return HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY);
	}

	/**
	 * Swaps every URLSpan for a URLSpanNoUnderline over the same range and URL, changing the given
	 * text in place; null or empty text is left as is.
	 */
	public static void removeUnderlines(Spannable p_Text) {
		if (p_Text == null) {
			return;
		}
		if (p_Text.toString().length() > 0) {
			URLSpan[] spans = p_Text.getSpans(0, p_Text.length(), URLSpan.class);

			for (URLSpan span : spans) {
				int start = p_Text.getSpanStart(span);
				int end = p_Text.getSpanEnd(span);
				p_Text.removeSpan(span);
				span = new URLSpanNoUnderline(span.getURL());
				p_Text.setSpan(span, start, end, 0);
			}
		}
	}

	public static String md5(final String s) {
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest
					.getInstance("MD5");
			// getBytes uses the platform default charset.
			byte[] bytes = s.getBytes();
			digest.update(bytes, 0, bytes.length);
			// BigInteger drops leading zero bytes, so the format pads back to 32 hex digits.
			return String.format("%1$032x", new BigInteger(1, digest.digest()));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		// Reached only when no MD5 provider exists.
		return null;
	}

}
