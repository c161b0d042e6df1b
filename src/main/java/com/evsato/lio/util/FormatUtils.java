/*
 * Formats counts for display, either shortened with a magnitude suffix or in full with comma
 * separators.
 */
package com.evsato.lio.util;

import android.annotation.SuppressLint;

import java.util.Locale;

public final class FormatUtils {
    @SuppressLint("DefaultLocale")
    public static String formatCompact(long number) {
        String formatted;
        long thousand = 1000;
        long million = thousand * thousand;
        long billion = million * thousand;
        long trillion = billion * thousand;
        // Each range divides by its unit and keeps one decimal, e.g. 1500 gives 1.5K and 2500000
        // gives 2.5M; the decimal mark follows the default locale.
        if (number >= thousand && number < million) {
            formatted = String.format("%.1fK", (float) number / thousand);
        } else if (number >= million && number < billion) {
            formatted = String.format("%.1fM", (float) number / million);
        } else if (number >= billion && number < trillion) {
            formatted = String.format("%.1fB", (float) number / billion);
        } else if (number >= trillion) {
            // values of a trillion and above get an emoji suffix
            formatted = String.format("%.1f%s", (float) number / trillion, new String(Character.toChars(0x1F595)));
        } else {
            // Values below a thousand, including zero and negatives, are printed in full.
            formatted = Long.toString(number);
        }
        return formatted;
    }

    public static String formatWithSeparators(long number) {
        // Locale.ENGLISH fixes the separator as a comma, so 1234567 gives 1,234,567. The width of
        // 3 pads 5 to two spaces followed by 5.
        return String.format(Locale.ENGLISH, "%,3d", number);
    }
}
